/*
 * Shows "Leave channel" tinted with deleteColor(), sharing that tint with the delete and
 * leave-group labels.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal val leaveChannelLabel: @Composable () -> Unit = {
    Text("Leave channel", color = deleteColor())
}
