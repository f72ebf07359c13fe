/*
 * Removes a comment as a moderator action with the given reason, keyed by the post's id, and
 * reports either outcome through a toast.
 */
package com.dranevia.social.ui.home

import android.content.Context
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

internal suspend fun removeCommentCoroutine(
    post: Post,
    comment: Comment,
    reason: String,
    context: Context
): Unit {
    runCatching { Ops.modRemoveComment(post.id, comment, reason) }.onSuccess {
        toast(context, "Removed")
    }.onFailure { e -> toast(context, e.message ?: "Couldn't remove") }
}
