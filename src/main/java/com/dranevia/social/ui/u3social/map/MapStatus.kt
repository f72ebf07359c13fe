/*
 * label joins the non-blank emoji and text with one space, skipping blank parts.
 */
package com.dranevia.social.ui.u3social.map

/** A user status / mood. */
data class MapStatus(val emoji: String, val text: String, val until: Long) {
    val label: String get() = listOf(emoji, text).filter { it.isNotBlank() }.joinToString(" ")
}
