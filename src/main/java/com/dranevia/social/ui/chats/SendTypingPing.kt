/*
 * Forwards the chat's id to the typing call and suspends until it returns.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats

/**
 * Sends a typing indicator for the open chat.
 */
suspend fun sendTypingPing(chat: Chat) {
    Chats.typing(chat.id)
}
