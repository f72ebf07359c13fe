/*
 * Renders the chat row at a list index, sharing one time value, query and pinned-id list across
 * all rows.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Chat

class ChatListRowContent(
    private val items: List<Chat>,
    private val now: Long,
    private val q: String,
    private val pinned: List<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val chat = items[index]
        // Pinned state comes from a linear search of pinned for this chat's id.
        ChatRow(chat, now, q, pinned.contains(chat.id))
    }
}
