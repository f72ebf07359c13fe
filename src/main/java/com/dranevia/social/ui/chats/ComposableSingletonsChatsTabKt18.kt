package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Draws the "New chat" icon from the same image call the new-chat pill button uses.
 */
internal val newChatIcon: @Composable () -> Unit = {
    Icon(B6.l_2.n(), "New chat")
}
