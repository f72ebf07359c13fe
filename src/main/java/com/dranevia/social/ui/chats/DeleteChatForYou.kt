/*
 * Hides a chat by its id and shows a toast for either success or failure.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4fixes.report.U5Chats

internal suspend fun deleteChatForYou(chat: Chat, context: Context) {
    runCatching { U5Chats.hide(chat.id) }
        .onSuccess { toast(context, "Chat deleted for you") }
        .onFailure { toast(context, it.message ?: "Couldn't delete") }
}
