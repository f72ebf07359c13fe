/*
 * Leaves a chat. From the inbox row a success is silent; from chat info ([close] true) a success
 * closes that screen and the chat beneath it. A failure shows a toast either way.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

internal suspend fun leaveChat(chat: Chat, ctx: Context, close: Boolean = false) {
    // A failure without a message shows fixed text.
    runCatching { Chats.leave(chat) }
        .onSuccess { if (close) { Nav.pop(); Nav.pop() } }
        .onFailure { toast(ctx, it.message ?: "Couldn't leave") }
}
