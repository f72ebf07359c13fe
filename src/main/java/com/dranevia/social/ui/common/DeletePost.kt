/*
 * Deletes a post by handing it to Ops.deletePost from a coroutine.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

suspend fun deletePostAndWait(post: Post) {
    Ops.deletePost(post)
}
