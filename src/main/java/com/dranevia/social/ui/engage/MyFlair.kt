/*
 * Bundles a user's flair with a permission map and usable ids, reading permissions from the map.
 */
package com.dranevia.social.ui.engage

// Their flair + what they're allowed. `effects`/`fonts`/`nameEffects` are the ids they can use.
// `any` is true when any of the flair features is allowed.
data class MyFlair(
    val flair: Flair?, val allowed: Map<String, Boolean>, val dev: Boolean,
    val effects: List<String>, val fonts: List<String>, val nameEffects: List<String>,
    val maxAnimBytes: Long,
) {
    /**
     * A key missing from allowed, or mapped to false, counts as not allowed.
     */
    val any get() = listOf("anim", "effect", "name", "font").any { allowed[it] == true }
    val owner get() = allowed["owner"] == true
}
