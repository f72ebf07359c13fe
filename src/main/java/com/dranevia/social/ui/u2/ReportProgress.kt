/*
 * Launches VideoApi.progress for the post with the given position and length, returning at once.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoApi
import com.dranevia.social.ui.engage.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Sends the watch position of a video to VideoApi.
internal fun CoroutineScope.reportProgress(info: VideoInfo, p: Double, dur: Double) {
  launch {
    VideoApi.progress(info.post.id, p, dur)
  }
}
