/*
 * Toggles the post's feat flag by sending the inverse of its current value.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun featPostAction(post: Post) {
    Ops.setPostFlag(post.id, "feat", !post.feat)
}
