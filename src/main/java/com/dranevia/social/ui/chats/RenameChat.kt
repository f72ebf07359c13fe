/*
 * Suspending group rename launched from the rename dialog's Save button.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats

// Renames the group to the trimmed name; failures are ignored.
internal suspend fun renameChat(chat: Chat, nameState: MutableState<String>) {
    // Surrounding spaces are dropped, so "  Team " becomes "Team", and a blank result is still
    // sent.
    runCatching { Chats.rename(chat, nameState.value.trim()) }
}
