package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Draws the icon described as "More" to screen readers and other accessibility services.
 */
internal val moreIcon: @Composable () -> Unit = {
    Icon(android.support.v4.media.session.b_2.r(), "More")
}
