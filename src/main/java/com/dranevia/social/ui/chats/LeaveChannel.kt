/*
 * Leaves a channel by calling Chats.subscribe with false. On success it toasts the channel's name
 * and pops navigation; on failure it toasts the error message or a fallback.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

/** Unsubscribes from the channel, then leaves the screen; toasts the error on failure. */
suspend fun leaveChannel(id: String, ctx: Context, chat: Chat) {
    // Nav.pop runs only when subscribe returns normally, so a failure keeps the screen open.
    runCatching { Chats.subscribe(id, false) }
        .onSuccess { toast(ctx, "Left ${chat.name}"); Nav.pop() }
        .onFailure { e -> toast(ctx, e.message ?: "Couldn't leave") }
}
