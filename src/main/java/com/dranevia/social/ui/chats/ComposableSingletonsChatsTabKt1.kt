/*
 * Draws an icon whose content description, read by accessibility services, is "Back".
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val backButtonIcon: @Composable () -> Unit = {
    Icon(H.p_2.i(), "Back")
}
