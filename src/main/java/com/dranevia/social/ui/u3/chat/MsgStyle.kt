/*
 * Holds serializable bubble styling for sent and received messages, plus an optional font and
 * size, and layers one style over another with under. Because a non-null overlay color also
 * replaces color2 and angle, a base of red with a blue color2 under an overlay of green with a
 * null color2 ends as plain green, so the base gradient is cleared.
 */
package com.dranevia.social.ui.u3.chat

import kotlinx.serialization.Serializable

/** Message bubble style for sent and received messages. Null fields fall back to the style it is laid over in [under]. */
@Serializable
data class MsgStyle(
    val sent: BubbleSpec = BubbleSpec(),
    val received: BubbleSpec = BubbleSpec(),
    val font: String? = null,
    val size: Float? = null,
) {
    /** Overlay [o] on this spec: null fields of [o] keep this spec's value, the gradient follows [o]'s color, and an alpha of 1 keeps this spec's alpha. */
    private fun BubbleSpec.merge(o: BubbleSpec) = BubbleSpec(
        shape = o.shape ?: shape, radius = o.radius ?: radius,
        color = o.color ?: color, color2 = if (o.color != null) o.color2 else color2,
        angle = if (o.color != null) o.angle else angle, alpha = if (o.alpha == 1f) alpha else o.alpha,
        textColor = o.textColor ?: textColor,
    )

    /** Use [this] as defaults and apply [over] on top — null fields fall through. */
    fun under(over: MsgStyle?): MsgStyle =
        if (over == null) this else MsgStyle(sent.merge(over.sent), received.merge(over.received), over.font ?: font, over.size ?: size)

    /**
     * True only when data-class equality with MsgStyle() holds for sent, received, font and size
     * together.
     */
    val isDefault: Boolean get() = this == MsgStyle()
}
