/*
 * Saves an edited comment with whatever text the shared state holds when the call runs, and toasts
 * the error message or a fallback if the save throws.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

internal suspend fun editCommentCoroutine(
    post: Post,
    comment: Comment,
    textDelegate: MutableState<String>,
    context: Context
): Unit {
    runCatching {
        Ops.editComment(post.id, comment, textDelegate.value)
    }.onFailure { e -> toast(context, e.message ?: "Couldn't save") }
}
