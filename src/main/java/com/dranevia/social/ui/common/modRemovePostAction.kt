/*
 * Forwards a moderator removal of post, with reason r, to Ops.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun modRemovePostAction(post: Post, r: String) {
    Ops.modRemovePost(post, r)
}
