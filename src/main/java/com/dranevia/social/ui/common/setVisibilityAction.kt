/*
 * Forwards the visibility value v for a post to Ops.setVisibility.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun setVisibilityAction(post: Post, v: String) {
    Ops.setVisibility(post, v)
}
