/*
 * Adds users to a chat, catching any failure and toasting its message or a fallback.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.common.toast

internal suspend fun addMembersToChat(chat: Chat, uids: List<String>, ctx: Context) { runCatching { Chats.addMembers(chat, uids) }.onFailure { ctx.toast(it.message ?: "Couldn't add") } }
