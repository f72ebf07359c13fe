/*
 * Asks U5Chats.loadOlder for messages before oldest, catching any exception and showing it as a
 * toast through friendly.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Loads messages older than [oldest]; always clears the busy flag afterwards. */
private suspend fun loadEarlierChats(
    chatId: String,
    oldest: Long,
    ctx: Context,
    loadingEarlier: MutableState<Boolean>,
) {
    val ok = runCatching {
        U5Chats.loadOlder(chatId, oldest)
    }
    ok.exceptionOrNull()?.let { ctx.toast(friendly(it)) }
    // This function only resets the flag; setting it to true before the call is left to the
    // caller.
    loadingEarlier.value = false
}
