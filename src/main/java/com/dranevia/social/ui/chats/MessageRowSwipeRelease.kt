/*
 * Animates the swipe offset back to zero after a cancelled drag.
 */
package com.dranevia.social.ui.chats

import androidx.compose.animation.core.Animatable

suspend fun MessageRowSwipeRelease(
    drag: Animatable<Float, *>,
) {
    drag.animateTo(
        0.0f,
    )
}
