/*
 * Builds the list item shown for a chat with no messages. It is a centred column with an avatar
 * for direct chats, then the title, the other user's handle and a placeholder line. A null chat or
 * other user just drops the parts that need it.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Chat
import com.dranevia.social.data.UserProfile

fun EmptyChatItem(chat: Chat?, other: UserProfile?, isChannel: Boolean): @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // A null chat fails this check, so no avatar is drawn.
            if (chat?.type == "dm") ChatAvatar(chat, other, 84.dp)
            Spacer(Modifier.height(12.dp))
            // With no chat the title is an empty string, so the title line stays in the layout.
            Text(if (chat != null) chatTitle(chat, other) else "", style = MaterialTheme.typography.titleLarge)
            if (other != null) {
                Text("@" + other.username, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Spacer(Modifier.height(8.dp))
            // Channels and other chats get different placeholder texts.
            Text(
                if (isChannel) "No posts yet." else "No messages yet. Say hi \uD83D\uDC4B",
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
