/*
 * Animates the swipe offset back to zero after a drag ends.
 */
package com.dranevia.social.ui.chats

import androidx.compose.animation.core.Animatable

suspend fun MessageRowSwipeReset(
    drag: Animatable<Float, *>,
) {
    drag.animateTo(
        0.0f,
    )
}
