/*
 * Suspends on VideoApi.anchor, so it must be called from a coroutine.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoApi
import com.dranevia.social.ui.engage.VideoInfo
import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

// Toggles whether the video is in Anchor and reports the result with a toast.
internal suspend fun anchorVideo(video: VideoInfo, anchored: MutableState<Boolean>, context: Context) {
    val id = video.post.id
    val next = !anchored.value
    // anchored takes the value the call returns, not next, and stays unchanged if the call fails.
    runCatching { VideoApi.anchor(id, next) }
        .onSuccess { state ->
            anchored.value = state
            toast(context, if (state) "Dropped in Anchor — watch it later" else "Removed from Anchor")
        }
        .onFailure { toast(context, it.friendly()) }
}
