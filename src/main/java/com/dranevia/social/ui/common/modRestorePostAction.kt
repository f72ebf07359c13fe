/*
 * Restores a moderator-removed post, passing Ops only the post's id.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

internal suspend fun modRestorePostAction(post: Post) {
    Ops.modRestorePost(post.id)
}
