/*
 * Toggles hideCounts: a post with true sends false, and one with false sends true.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun hideCountsAction(post: Post) {
    Ops.setPostFlag(post.id, "hideCounts", !post.hideCounts)
}
