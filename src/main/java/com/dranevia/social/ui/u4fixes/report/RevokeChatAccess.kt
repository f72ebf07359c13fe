/*
 * Calls U5Chats.revoke inside runCatching, turning a failure into a toast built by friendly.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Revokes the given user's access to the chat. */
suspend fun revokeChatAccess(
    chatId: String,
    userId: String,
    reloadTick: MutableIntState,
    ctx: Context,
) {
    val ok = runCatching { U5Chats.revoke(chatId, userId) }
    // Unlike grantChatAccess, success shows no toast; only the reload tick changes.
    if (ok.isSuccess) reloadTick.intValue++
    ok.exceptionOrNull()?.let { ctx.toast(friendly(it)) }
}
