/*
 * Renders a "New chat" pill button whose click pushes a fresh NewChat screen onto Nav; remember
 * keeps the same handler across recompositions.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.PillButton

internal val newChatPillButton: @Composable () -> Unit = {
    PillButton("New chat", remember { { Nav.push(Screen.NewChat()) } }, icon = B6.l_2.n())
}
