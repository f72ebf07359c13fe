/*
 * Shows "Delete chat" tinted by deleteColor() from the theme, the tint shared with both leave
 * labels.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal val deleteChatLabel: @Composable () -> Unit = {
    Text("Delete chat", color = deleteColor())
}
