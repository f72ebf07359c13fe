/*
 * Draws the icon described as "Channels", whose image comes from the same object as the "More"
 * icon.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val channelsIcon: @Composable () -> Unit = {
    Icon(android.support.v4.media.session.b_2.m(), "Channels")
}
