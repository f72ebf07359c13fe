/*
 * Converts a Ribbon to and from a loosely typed map, with parseHex and hex moving colours between
 * stored text and ARGB longs.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.map
import com.dranevia.social.data.str

/** Profile ribbon: a labelled strip with colours, icon and animation. */
data class Ribbon(
    val id: String,
    val text: String,
    val color: Long, // ARGB
    val color2: Long?,
    val icon: String,
    val anim: String,
) {
    companion object {
        /**
         * Yields null without a string id; other absent fields get defaults, and the main colour
         * falls back to a fixed value when parseHex gives null.
         */
        fun of(any: Any?): Ribbon? {
            val r = map(any)
            val id = str(r["id"]) ?: return null
            return Ribbon(
                id = id,
                text = str(r["text"]) ?: "",
                color = parseHex(str(r["color"])) ?: 0xFF1E7BFFL,
                color2 = parseHex(str(r["color2"])),
                icon = str(r["icon"]) ?: "star",
                anim = str(r["anim"]) ?: "none",
            )
        }
    }

    /**
     * Omits id, so passing this map back to of returns null unless an id key is added.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "text" to text,
        "color" to hex(color),
        "color2" to color2?.let { hex(it) },
        "icon" to icon,
        "anim" to anim,
    )
}
