/*
 * Resets every tune setting, then stores the returned info and shows a toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.TuneInfo
import com.dranevia.social.ui.engage.VideoApi
import com.dranevia.social.ui.common.toast

internal suspend fun resetAllTune(context: Context, tune: MutableState<TuneInfo?>) {
    runCatching { VideoApi.resetTune("all") }
        .onSuccess {
            tune.value = it
            // The toast appears only on success.
            context.toast("Tune reset")
        }
}
