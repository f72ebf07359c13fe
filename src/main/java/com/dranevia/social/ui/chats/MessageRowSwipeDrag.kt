/*
 * Applies one horizontal drag delta to the swipe offset at once, with no animation.
 */
package com.dranevia.social.ui.chats

import androidx.compose.animation.core.Animatable

suspend fun MessageRowSwipeDrag(
    drag: Animatable<Float, *>,
    dx: Float,
    trigger: Float,
) {
    // Offset stays between 0 and 1.3 times the reply threshold
    val it = (drag.value + dx).coerceIn(
        0.0f,
        trigger * 1.3f,
    )
    // With trigger 100, a value of 120 plus dx 20 gives 140 against an upper bound of 130.
    drag.snapTo(
        it,
    )
}
