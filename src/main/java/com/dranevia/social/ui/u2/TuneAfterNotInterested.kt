/*
 * Reports a profile as not interested, then stores freshly fetched tune info.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.UserProfile

internal suspend fun tuneAfterNotInterested(
    profile: UserProfile,
    tune: MutableState<TuneInfo?>,
) {
    // Either call failing leaves tune unchanged.
    runCatching {
        VideoApi.notInterested(uid = profile.uid, undo = false)
        VideoApi.tune()
    }.onSuccess { tune.value = it }
}
