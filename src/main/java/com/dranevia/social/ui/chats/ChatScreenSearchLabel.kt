/*
 * Composable with no receiver that shows the prompt for searching this chat.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ChatScreenSearchLabel: @Composable () -> Unit = {
    Text("Search this chat")
}
