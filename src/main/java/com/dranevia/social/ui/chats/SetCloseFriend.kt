package com.dranevia.social.ui.chats

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Stories

// Failures are ignored.
internal suspend fun setCloseFriend(chat: Chat, me: String, on: MutableState<Boolean>) { runCatching { Stories.setCloseFriend(chat.other(me), on.value) } }
