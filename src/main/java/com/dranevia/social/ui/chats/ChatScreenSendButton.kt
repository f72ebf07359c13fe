/*
 * Row-scoped composable showing "Send", so it can fill button content.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ChatScreenSendButton: @Composable RowScope.() -> Unit = {
    Text("Send")
}
