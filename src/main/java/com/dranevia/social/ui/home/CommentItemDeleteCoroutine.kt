/*
 * Deletes a comment, identified together with its post's id, and reports nothing back to the
 * caller.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Comment
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post

suspend fun deleteCommentCoroutine(post: Post, comment: Comment): Unit {
    // Failures are swallowed silently.
    runCatching { Ops.deleteComment(post.id, comment) }
}
