/*
 * Blocks a post's author by calling Ops.block with authorId and true.
 */
package com.dranevia.social.ui.common

import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

suspend fun blockAuthorAndWait(post: Post) {
    Ops.block(post.authorId, true)
}
