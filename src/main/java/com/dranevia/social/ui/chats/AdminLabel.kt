/*
 * Shows a small "Admin" tag in the primary colour for a member who is in the chat's admin list,
 * and nothing otherwise.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Chat

@Composable
internal fun AdminLabel(chat: Chat, uid: String) {
        if (chat.admins.contains(uid)) { Text("Admin", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall) } }
