/*
 * Hands this video's post to the shared CommentsSection, which draws the comments.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoInfo
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.CommentsSection

internal class CommentsItem(private val info: VideoInfo) {
    @Composable
    operator fun invoke() {
        CommentsSection(info.post)
    }
}
