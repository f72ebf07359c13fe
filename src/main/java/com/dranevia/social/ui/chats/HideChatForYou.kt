/*
 * Suspending chat action that reports its outcome by toast, so it must run inside a coroutine.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4fixes.report.U5Chats

/**
 * Hides the chat for the current user, then leaves the chat screens.
 */
internal suspend fun hideChatForYou(id: String, ctx: Context) {
    // Any exception from hide is caught. On failure the user sees its message or a fallback text
    // and stays put. Success pops two screens.
    runCatching { U5Chats.hide(id) }
        .onSuccess { toast(ctx, "Chat deleted for you"); Nav.pop(); Nav.pop() }
        .onFailure { toast(ctx, it.message ?: "Couldn't delete") }
}
