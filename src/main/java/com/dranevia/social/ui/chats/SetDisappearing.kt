/*
 * Sets a chat's disappearing value by id, catching any failure and toasting its message or a
 * fallback.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.common.toast

internal suspend fun setDisappearing(id: String, value: String, ctx: Context) { runCatching { Chats.setDisappearing(id, value) }.onFailure { ctx.toast(it.message ?: "Couldn't change") } }
