/*
 * Posts a text comment, optionally as a reply. On success it empties the composer field and clears
 * the reply target; on failure it toasts the error message or a fallback.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.toast

internal suspend fun sendCommentCoroutine(
    post: Post,
    text: String,
    replyTo: Comment?,
    onClearReply: () -> Unit,
    tfDelegate: MutableState<TextFieldValue>,
    context: Context,
    sendingDelegate: MutableState<Boolean>
): Unit {
    runCatching { Ops.comment(post, text, replyTo) }.onSuccess {
        tfDelegate.value = TextFieldValue("")
        onClearReply()
    }.onFailure { e ->
        toast(context, e.message ?: "Couldn't post your comment")
    }
    // Runs after either outcome, so sending is switched back off.
    sendingDelegate.value = false
}
