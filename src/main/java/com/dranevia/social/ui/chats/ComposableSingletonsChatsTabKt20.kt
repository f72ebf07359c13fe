/*
 * Shows the "New group" text label with default Text styling, like the new-channel label.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val newGroupLabel: @Composable () -> Unit = {
    Text("New group")
}
