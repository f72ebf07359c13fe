/*
 * Resets the posts tune and stores the returned info; a failure leaves the state unchanged.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.TuneInfo
import com.dranevia.social.ui.engage.VideoApi

internal suspend fun resetPostsTune(tune: MutableState<TuneInfo?>) {
    runCatching { VideoApi.resetTune("posts") }
        .onSuccess { tune.value = it }
}
