/*
 * Grants a chat user access through U5Chats.grant inside runCatching, so a failure becomes a toast
 * instead of escaping the coroutine.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Grants the user access to the chat and bumps the reload tick on success. */
private suspend fun grantChatAccess(
    chatId: String,
    userId: String,
    ctx: Context,
    reloadTick: MutableIntState,
) {
    val ok = runCatching { U5Chats.grant(chatId, userId) }
    if (ok.isSuccess) {
        ctx.toast("Access given")
        // Only bumped on success, so a failed grant triggers no reload.
        reloadTick.intValue++
    }
    ok.exceptionOrNull()?.let { ctx.toast(friendly(it)) }
}
