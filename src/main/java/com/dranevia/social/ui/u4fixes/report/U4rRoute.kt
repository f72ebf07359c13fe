/*
 * The router for the "u4r/" pages that the report, moderation, chat-history and Lockbox code pushes
 * (Screen.U2 / Screen.PageArg with "u4r/<page>"): the rest of the page picks the screen and the
 * arg goes to it unchanged. Any other page shows "Not found".
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState

@Composable
fun U4rRoute(page: String, arg: String) {
    when (page) {
        "mine" -> MyReportsScreen()
        "queue" -> ReviewQueueScreen()
        "case" -> ModCaseScreen(arg)
        "lockbox" -> LockboxScreen()
        "lockitem" -> LockItemScreen(arg)
        "chatctx" -> CaseChatScreen(arg)
        "shist" -> SharedHistoryScreen(arg)
        "shared" -> SharedWithMeScreen()
        "chatdels" -> ModDeletesScreen()
        "audit" -> ModAuditScreen()
        else -> EmptyState("Not found", "")
    }
}
