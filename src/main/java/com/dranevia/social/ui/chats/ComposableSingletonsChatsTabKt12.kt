/*
 * Draws the search icon, with "Search chats" as its accessibility description.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val searchChatsIcon: @Composable () -> Unit = {
    Icon(m4.s_2.n(), "Search chats")
}
