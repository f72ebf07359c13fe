/*
 * Leaves a chat and shows a toast only when leaving fails.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.common.toast

internal suspend fun leaveChat(chat: Chat, context: Context) {
    // Success is silent; a failure without a message shows fixed text.
    runCatching { Chats.leave(chat) }
        .onFailure { toast(context, it.message ?: "Couldn't leave") }
}
