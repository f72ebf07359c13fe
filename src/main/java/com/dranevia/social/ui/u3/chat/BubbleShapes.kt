/*
 * Turns a Bubble Studio shape and corner size into the Shape a bubble is drawn with. The corner by
 * the sender's side is the small "tail" corner on the first bubble of a run (isGrouped false), the
 * way the classic chat bubble does it; later bubbles of a run keep all corners round.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

internal object BubbleShapes {
    fun of(shape: BubbleShape, radius: Float, isMine: Boolean, isGrouped: Boolean): Shape {
        val r = radius.dp
        val small = 4.dp
        val tail = if (isGrouped) r else small
        // Corners in RoundedCornerShape order: top start, top end, bottom end, bottom start.
        fun sided(near: androidx.compose.ui.unit.Dp, far: androidx.compose.ui.unit.Dp) =
            if (isMine) RoundedCornerShape(far, near, far, far) else RoundedCornerShape(near, far, far, far)
        return when (shape) {
            BubbleShape.Classic -> sided(tail, r)
            BubbleShape.Round -> RoundedCornerShape(r)
            BubbleShape.Pill -> RoundedCornerShape(50)
            BubbleShape.Leaf -> if (isMine) RoundedCornerShape(r, small, r, small) else RoundedCornerShape(small, r, small, r)
            BubbleShape.Square -> RoundedCornerShape(small)
            BubbleShape.Cut -> CutCornerShape(r / 2)
            BubbleShape.Drop -> if (isMine) RoundedCornerShape(r, r, small, r) else RoundedCornerShape(r, r, r, small)
            BubbleShape.Shell -> RoundedCornerShape(r * 1.5f, r * 1.5f, small, small)
            BubbleShape.Tail -> sided(0.dp, r)
        }
    }
}
