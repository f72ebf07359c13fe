package com.dranevia.social.ui.chats

import android.content.Context
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

// On success, closes this screen and the one beneath it.
internal suspend fun leaveChat(chat: Chat, ctx: Context) { runCatching { Chats.leave(chat) }.onSuccess { Nav.pop(); Nav.pop() }.onFailure { ctx.toast(it.message ?: "Couldn't leave") } }
