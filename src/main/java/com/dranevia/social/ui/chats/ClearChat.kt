/*
 * Clears a chat by id through U5Chats, toasting a confirmation on success and the error message or
 * a fallback on failure.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4fixes.report.U5Chats

internal suspend fun clearChat(id: String, ctx: Context) { runCatching { U5Chats.clear(id) }.onSuccess { ctx.toast("Chat cleared") }.onFailure { if (it is CancellationException) throw it; ctx.toast(it.message ?: "Couldn't clear") } }
