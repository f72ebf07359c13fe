/*
 * Decorates a navigation item to show that it is selected, in one of several indicator styles and
 * in the given color. mark is the entry point: it leaves the modifier untouched when the item is
 * inactive, and otherwise chains either a background or a drawBehind call to one of the private
 * DrawScope helpers. Those helpers take their geometry from the item's own size at draw time.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object U3NavHooks {

    fun Modifier.mark(active: Boolean, ind: NavIndicator, color: Color): Modifier {
        var m = this
        if (!active) return m
        when (ind) {
            NavIndicator.Pill -> m = m.background(color.copy(alpha = .18f), CircleShape)
            // Tint adds no decoration here, so the modifier comes back unchanged.
            NavIndicator.Tint -> {}
            NavIndicator.Dot -> m = m.drawBehind { drawDotIndicator(color) }
            NavIndicator.Line -> m = m.drawBehind { drawLineIndicator(color) }
            NavIndicator.Glow -> m = m.drawBehind { drawGlowIndicator(color) }
        }
        return m
    }

    private fun DrawScope.drawDotIndicator(color: Color) {
        // The dot is centered horizontally, 3 dp below the item's bottom edge, with a 2.5 dp
        // radius.
        drawCircle(color = color, radius = 2.5f.dp.toPx(), center = Offset(size.width / 2, size.height + 3.dp.toPx()))
    }

    private fun DrawScope.drawLineIndicator(color: Color) {
        // The bar covers the middle 60% of the width, starting at 20%. It is 3 dp tall and sits 3
        // dp below the bottom edge.
        drawRoundRect(color = color,
            topLeft = Offset(size.width * .2f, size.height + 3.dp.toPx()),
            size = Size(size.width * .6f, 3.dp.toPx()),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(2.dp.toPx(), 2.dp.toPx()))
    }

    private fun DrawScope.drawGlowIndicator(color: Color) {
        // The radius is 90% of the smaller side, so a 48×40 px item gets a 36 px glow. It fades
        // from 35% alpha at the center to transparent at that radius.
        val c = size.minDimension * .9f
        drawCircle(brush = androidx.compose.ui.graphics.Brush.radialGradient(
            listOf(color.copy(alpha = .35f), color.copy(alpha = 0f)),
            center = Offset(size.width / 2, size.height / 2), radius = c), radius = c)
    }
}
