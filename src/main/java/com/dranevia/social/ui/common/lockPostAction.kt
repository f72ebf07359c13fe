/*
 * Toggles the post's locked flag by sending the inverse of its current value.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun lockPostAction(post: Post) {
    // If post is stale, this can resend the flag's existing value.
    Ops.setPostFlag(post.id, "locked", !post.locked)
}
