/*
 * Shows the "New channel" text label with default Text styling.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val newChannelLabel: @Composable () -> Unit = {
    Text("New channel")
}
