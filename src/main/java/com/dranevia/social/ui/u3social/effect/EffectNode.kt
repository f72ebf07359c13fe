/*
 * Immutable description of one node to draw; it counts as a quote only when kind equals exactly
 * the string quote.
 */
package com.dranevia.social.ui.u3social.effect

/** A node ready to draw: an id, a kind, an author, a time, its parent id (or null),
 *  its like count and its text. */
data class EffectNode(
    val id: String,
    val kind: String,
    val user: EffectUser,
    val at: Long,
    val parent: String?,
    val likes: Long,
    val text: String,
) {
    val isQuote: Boolean get() = kind == "quote"
}
