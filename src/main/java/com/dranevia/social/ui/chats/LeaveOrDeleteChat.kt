/*
 * Suspending action behind the delete/leave confirmation, where the owner flag alone picks which
 * data call runs.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

/** Owner deletes the whole channel; anyone else unsubscribes from it. */
internal suspend fun leaveOrDeleteChat(owner: Boolean, id: String, ctx: Context) {
    // Leaving calls subscribe with false. Success pops two screens with no toast, while any thrown
    // error is shown as a toast and nothing is popped.
    runCatching { if (owner) Chats.deleteChannel(id) else Chats.subscribe(id, false) }
        .onSuccess { Nav.pop(); Nav.pop() }
        .onFailure { toast(ctx, it.message ?: "Couldn't do that") }
}
