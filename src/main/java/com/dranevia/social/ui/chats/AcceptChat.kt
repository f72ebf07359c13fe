/*
 * Accepts a chat through Chats.accept, catching any Throwable and toasting its message or a
 * fallback text.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.common.toast

/** Accepts the chat; toasts the error on failure. */
suspend fun acceptChat(id: String, ctx: Context) {
    try { Chats.accept(id) } catch (e: Throwable) { toast(ctx, e.message ?: "Couldn't accept") }
}
