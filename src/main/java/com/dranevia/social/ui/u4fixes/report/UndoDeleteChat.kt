/*
 * Restores a deleted chat entry by its id through U5Chats.undoDelete, catching failures so they
 * surface as a toast.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast

/** Restores a moderator-deleted chat entry and bumps the reload tick on success. */
private suspend fun undoDeleteChat(
    deleted: Map<String, Any?>,
    reloadTick: MutableIntState,
    ctx: Context,
) {
    val ok = runCatching {
        // When str yields null, an empty string is passed instead of skipping the call.
        U5Chats.undoDelete(str(deleted["id"]) ?: "")
    }
    if (ok.isSuccess) reloadTick.intValue++
    ok.exceptionOrNull()?.let { ctx.toast(friendly(it)) }
}
