/*
 * Deletes a message for every chat member and shows any failure as a toast, with a generic text
 * when the exception has no message.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Message
import com.dranevia.social.ui.common.toast

internal suspend fun performDeleteForEveryone(ctx: Context, chatId: String, message: Message) {
    runCatching { Chats.deleteForEveryone(chatId, message) }
        .onFailure { toast(ctx, it.message ?: "Couldn't delete") }
}
