/*
 * Turns a message style plus the user's chat prefs into the look for one message, or null when
 * nothing differs from stock. resolve picks the sent or received spec by isMine. From it, shape,
 * gradient, flat fill, text colour and text style are each derived on their own. Each field left
 * null keeps its stock rendering.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ── Resolution: (style × prefs) → U3BubbleLook? (null = stock rendering) ──
object U3Bubbles {

    fun resolve(
        st: MsgStyle,
        p: U3ChatPrefs,
        isMine: Boolean,
        isGrouped: Boolean,
        cs: ColorScheme,
        base: TextStyle,
        isSticker: Boolean,
        isEmojiOnly: Boolean,
        isOutlined: Boolean,
    ): U3BubbleLook? {
        // The early null needs a default style and every rendering pref unset. Emoji-only never
        // takes it, since it always needs a larger font.
        if (st.isDefault && p.textSize == null && p.lineSpacing == null &&
            p.widthLimit == null && !p.shadow && !isEmojiOnly
        ) {
            return null
        }
        val spec = if (isMine) st.sent else st.received
        // Shape, only when the spec sets a shape or a radius.
        val shape = if (spec.shape == null && spec.radius == null) null
        else BubbleShapes.of(spec.shape ?: BubbleShape.Round, spec.radius ?: 20f, isMine, isGrouped)
        // Stickers and big emoji render without a bubble surface.
        val skipSurface = isSticker || isEmojiOnly
        // A gradient needs both colours. With only color set, the flat bg below is used instead.
        val brush = if (skipSurface) null
        else if (spec.color != null && spec.color2 != null) {
            angleBrush(
                Color(spec.color).copy(alpha = spec.alpha), Color(spec.color2).copy(alpha = spec.alpha),
                angle = spec.angle,
            )
        } else null
        // Flat fill: transparent without a surface, else the start colour, else
        // the scheme bubble colour faded by the spec's alpha (not for outlines).
        val bg = if (skipSurface) Color.Transparent
        else if (spec.color != null) Color(spec.color).copy(alpha = spec.alpha)
        else if (spec.alpha < 1f && !isOutlined) {
            val fill = if (isMine) cs.primary else cs.surfaceContainerHighest
            // The spec alpha is multiplied in, not substituted, so an already translucent scheme
            // colour stays proportionally fainter. For example, spec alpha 0.5 on fill alpha 0.8
            // gives 0.4.
            fill.copy(alpha = spec.alpha * fill.alpha)
        } else null
        // Text colour: emoji-only renders in the scheme text colour; otherwise
        // an explicit text colour > bubble-derived contrast > theme default.
        val fg: Color? = when {
            isEmojiOnly -> cs.onSurface
            spec.textColor != null -> Color(spec.textColor)
            // With a fill colour but no text colour, contrast is taken from the start colour only,
            // even when a gradient is drawn.
            spec.color != null -> readableOn(Color(spec.color))
            else -> null
        }
        // Type: per-style size wins over the global slider; picked font if
        // installed.
        val finalSize = if (st.size != null) st.size else p.textSize
        val family = MsgFonts.family(st.font)
        val text: TextStyle?
        if (finalSize != null || family != null || p.lineSpacing != null || isEmojiOnly) {
            var size = if (finalSize != null) finalSize.sp else base.fontSize
            // Big emoji grow by the user's emoji scale.
            if (isEmojiOnly) size *= p.emojiScale.coerceIn(0.6f, 2.0f) * 2.6f
            val fam = family ?: base.fontFamily
            // No explicit line height → keep the stock one; otherwise the size
            // times the line spacing (1.3 by default).
            val lh = if (p.lineSpacing == null && finalSize == null && !isEmojiOnly) base.lineHeight
            else size * (p.lineSpacing ?: 1.3f)
            text = base.copy(fontSize = size, fontFamily = fam, lineHeight = lh)
        } else {
            text = null
        }
        return U3BubbleLook(
            shape = shape,
            bg = bg,
            brush = brush,
            fg = fg,
            text = text,
            maxWidth = p.widthLimit?.dp,
            shadow = p.shadow && !skipSurface,
        )
    }
}
