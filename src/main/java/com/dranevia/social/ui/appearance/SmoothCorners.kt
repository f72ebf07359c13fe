/*
 * Corner shape that stretches each radius by 1.28, caps it at minDim, and swaps start and end
 * corners in right-to-left layouts; copy keeps this class.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min

class SmoothCorners(ts: CornerSize, te: CornerSize, be: CornerSize, bs: CornerSize) :
    CornerBasedShape(ts, te, be, bs) {

    constructor(r: Dp) : this(CornerSize(r), CornerSize(r), CornerSize(r), CornerSize(r))

    override fun copy(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) =
        SmoothCorners(topStart, topEnd, bottomEnd, bottomStart)

    // Smooth-corner radius, clamped to half the box so it never overlaps.
    private fun cap(minDim: Float, r: Float): Float = min(r * 1.28f, minDim)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        // A radius total of zero or less skips the path and returns a plain rectangle outline.
        if (topStart + topEnd + bottomEnd + bottomStart <= 0f) return Outline.Rectangle(Rect(Offset.Zero, size))

        // cap clamps to minDim: radius 20 becomes 25.6, cut to 24 when minDim is 24.
        val minDim = size.minDimension / 2
        val rtl = layoutDirection == LayoutDirection.Rtl
        // Under Rtl, start corners go to the right, so topStart 10 yields rawTr 12.8 when minDim
        // allows.
        val rawTl = cap(minDim, if (rtl) topEnd else topStart)
        val rawTr = cap(minDim, if (rtl) topStart else topEnd)
        val rawBr = cap(minDim, if (rtl) bottomStart else bottomEnd)
        val rawBl = cap(minDim, if (rtl) bottomEnd else bottomStart)

        val w = size.width
        val h = size.height

        val p = Path()
        // Corners are traced clockwise from the top-left, each call passing two points a quarter
        // radius off the corner and then ending one radius away: r = 8, w = 100 gives (98, 0),
        // (100, 2), (100, 8).
        p.moveTo(rawTl, 0f)
        p.lineTo(w - rawTr, 0f)
        p.cubicTo(w - rawTr * 0.25f, 0f, w, rawTr * 0.25f, w, rawTr)
        p.lineTo(w, h - rawBr)
        p.cubicTo(w, h - rawBr * 0.25f, w - rawBr * 0.25f, h, w - rawBr, h)
        p.lineTo(rawBl, h)
        p.cubicTo(rawBl * 0.25f, h, 0f, h - rawBl * 0.25f, 0f, h - rawBl)
        p.lineTo(0f, rawTl)
        p.cubicTo(0f, rawTl * 0.25f, rawTl * 0.25f, 0f, rawTl, 0f)
        p.close()
        return Outline.Generic(p)
    }
}
