/*
 * Composable icon showing the image from H.p_2.i(), described as "Back" for accessibility.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ChatScreenBackIcon: @Composable () -> Unit = {
    Icon(imageVector = H.p_2.i(), contentDescription = "Back")
}
