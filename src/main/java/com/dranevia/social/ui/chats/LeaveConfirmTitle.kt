/*
 * Title text for the confirmation; for example, an owner of chat "Team" sees "Delete Team?".
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Chat

@Composable
fun LeaveConfirmTitle(owner: Boolean, chat: Chat) {
    Text((if (owner) "Delete " else "Leave ") + chat.name + "?")
}
