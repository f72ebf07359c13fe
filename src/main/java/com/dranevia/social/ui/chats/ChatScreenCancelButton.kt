/*
 * Row-scoped composable showing "Cancel", so it can fill button content.
 */
package com.dranevia.social.ui.chats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ChatScreenCancelButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}
