/*
 * Holds profile flair decoded from a loosely typed map and encodes part of it back. of reads text
 * with str, booleans with bool and colours with parseHex. toMap turns colours back into strings
 * with hex.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.bool
import com.dranevia.social.data.str

/** Profile flair. Nullable fields mean "unset"; colours are read from and
*  written as hex strings. */
data class Flair(
    val nameColor: Long? = null,
    val nameColor2: Long? = null,
    val nameFont: String? = null,
    val nameEffect: String? = null,
    val effect: String? = null,
    val effectColor: Long? = null,
    val anim: String? = null,
    val animKind: String? = null,
    val animStill: String? = null,
    val ownerBubble: Boolean = false,
) {
    /**
     * Only nameColor, nameFont and nameEffect count, so a flair with just nameColor2 set reports
     * false.
     */
    val hasName get() = nameColor != null || nameFont != null || nameEffect != null
    /**
     * Each key is always present, with null for unset fields; anim, animKind, animStill and
     * ownerBubble are read by of but never written here.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "nameColor" to nameColor?.let(::hex),
        "nameColor2" to nameColor2?.let(::hex),
        "nameFont" to nameFont,
        "nameEffect" to nameEffect,
        "effect" to effect,
        "effectColor" to effectColor?.let(::hex),
    )

    companion object {
        fun of(o: Any?): Flair? {
            // Any non-map input, including null, yields null rather than an all-unset Flair.
            val m = o as? Map<*, *> ?: return null
            return Flair(
                nameColor = parseHex(str(m["nameColor"])),
                nameColor2 = parseHex(str(m["nameColor2"])),
                nameFont = str(m["nameFont"]),
                nameEffect = str(m["nameEffect"]),
                effect = str(m["effect"]),
                effectColor = parseHex(str(m["effectColor"])),
                anim = str(m["anim"]),
                animKind = str(m["animKind"]),
                animStill = str(m["animStill"]),
                ownerBubble = bool(m["ownerBubble"]),
            )
        }
    }
}
