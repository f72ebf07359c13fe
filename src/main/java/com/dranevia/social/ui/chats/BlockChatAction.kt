/*
 * Blocks the other member of a chat and reports the outcome in a toast.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

internal suspend fun blockChat(chat: Chat, me: String, context: Context) {
    // runCatching sends any thrown error to the failure toast; on success Nav.pop is called twice.
    runCatching { Ops.block(chat.other(me), true) }
        .onSuccess {
            context.toast("Blocked")
            Nav.pop()
            Nav.pop()
        }
        .onFailure { context.toast(it.message ?: "Couldn't block") }
}
