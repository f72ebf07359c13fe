/*
 * Holds the look resolved for one message and turns it into a surface Modifier. The order is
 * shadow, then clip, then background. This lets the shadow follow the shape outside the clip while
 * the fill stays inside it.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Resolved bubble look for one message. Null fields mean "keep the stock
 * rendering".
 */
data class U3BubbleLook(
    val shape: Shape?,
    val bg: Color?,
    val brush: Brush?,
    val fg: Color?,
    val text: TextStyle?,
    val maxWidth: Dp?,
    val shadow: Boolean,
) {
    /** Clips to [shape], adds a soft shadow when requested and there is a fill
     *  to lift, then paints [brush] or, without one, [fallbackBg]. */
    fun surface(shape: Shape, fallbackBg: Color): Modifier {
        var m: Modifier = Modifier
        // A brushless, fully transparent fallback gets no shadow. For example, Color.Transparent
        // has alpha 0, so nothing is lifted.
        if (shadow && (brush != null || fallbackBg.alpha > 0f)) {
            m = m.shadow(elevation = 3.dp, shape = shape, clip = false)
        }
        // The shape parameter is used here, not the shape field, so the caller decides the outline
        // even when the field is null.
        return m.clip(shape).then(
            if (brush != null) Modifier.background(brush) else Modifier.background(fallbackBg),
        )
    }
}
