/*
 * Calls Chats.subscribe with false for the chat id, toasting only on failure.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.common.toast

internal suspend fun subscribeChat(chat: Chat, context: Context) {
    // Success shows nothing; a failure without a message uses the fixed fallback text.
    runCatching { Chats.subscribe(chat.id, false) }
        .onFailure { toast(context, it.message ?: "Couldn't leave") }
}
