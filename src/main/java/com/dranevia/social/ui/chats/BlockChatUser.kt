/*
 * Blocks the chat's other participant, resolved with me, and reports the result by toast.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.common.toast

internal suspend fun blockChatUser(chat: Chat, me: String, context: Context) {
    // Any exception thrown by other or block lands in onFailure.
    runCatching { Ops.block(chat.other(me), true) }
        .onSuccess { toast(context, "Blocked") }
        .onFailure { toast(context, it.message ?: "Couldn't block") }
}
