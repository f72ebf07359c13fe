/*
 * Sends a reaction for one message and decides from the caller's current reaction whether to set
 * it or clear it.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.Chats
import com.dranevia.social.data.Message

/** Toggle the caller's reaction for [chatId]; `null` clears it if it was already this emoji. Failures are ignored. */
internal suspend fun reactToMessage(chatId: String, message: Message, caller: String, emoji: String) {
    runCatching {
        // If reactions[caller] is already emoji, next is null. A different or missing reaction
        // sends emoji.
        val next = if (message.reactions[caller] == emoji) null else emoji
        Chats.react(chatId, message, next)
    }
}
