/*
 * Shows "Leave group" in deleteColor(), the same tint as the delete-chat and leave-channel labels.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal val leaveGroupLabel: @Composable () -> Unit = {
    Text("Leave group", color = deleteColor())
}
