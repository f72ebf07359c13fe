/*
 * Sends a sticker comment by encoding the sticker art and posting it with the text and optional
 * reply target. On success it clears the field and the reply; on failure it shows a toast.
 */
package com.dranevia.social.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.dranevia.social.data.Comment
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.beta.CommentStickers
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.stickers.art.StickerArt

private suspend fun sendStickerCoroutine(
    post: Post,
    text: String,
    replyTo: Comment?,
    art: StickerArt,
    onClearReply: () -> Unit,
    tfDelegate: MutableState<TextFieldValue>,
    context: Context,
    sendingDelegate: MutableState<Boolean>
): Unit {
    runCatching {
        // Encoding sits inside runCatching, so an encode error takes the same toast path as a
        // failed post.
        val encoded = CommentStickers.encode(art)
        Ops.comment(post, text, replyTo, encoded)
    }.onSuccess {
        tfDelegate.value = TextFieldValue("")
        onClearReply()
    }.onFailure { e ->
        toast(context, e.message ?: "Couldn't send your sticker")
    }
    sendingDelegate.value = false
}
