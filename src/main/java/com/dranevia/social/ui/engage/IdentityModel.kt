/*
 * Builds a readable summary of what an invite code granted, and converts colours between ARGB
 * longs and "#RRGGBB" strings.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.str

/** What one code granted, as a comma-separated list. */
fun describeGrant(g: Map<String, Any?>): String {
    val parts = buildList {
        if (g["dev"].bool()) add("developer access")
        if (g["stamp"].bool()) add("the Developer badge")
        g["ribbons"].list().mapNotNull { it.str() }
            .forEach { add("the “$it” banner") }
        val flair = g["flair"].list().mapNotNull { it.str() }
        if (flair.isNotEmpty()) {
            // Flair keys are looked up by the first element of FLAIR_ITEMS pairs and shown as the
            // lowercased second element; a key with no match is shown as it is.
            add("flair (" + flair.joinToString { k ->
                IdentityApi.FLAIR_ITEMS.firstOrNull { it.first == k }?.second?.lowercase() ?: k
            } + ")")
        }
    }
    // An empty list joins to "", which ifBlank turns into "nothing new".
    return parts.joinToString().ifBlank { "nothing new" }
}

/** "#RRGGBB" from the low 24 bits of [argb]. */
fun hex(argb: Long): String =
    "#%06X".format(argb and 0xFFFFFF)

/** Six-digit "#RRGGBB" only, as an opaque colour; anything else gives null. */
fun parseHex(s: String?): Long? {
    // The pattern needs exactly six hex digits after '#', so "#abc" and eight-digit forms are
    // rejected.
    if (s == null || !s.matches(Regex("^#[0-9A-Fa-f]{6}$"))) return null
    // Alpha is forced to full: "#1A2B3C" gives 0x1A2B3C or 0xFF000000, which is 0xFF1A2B3C.
    return (s.substring(1).toLong(16) or 0xFF000000L)
}
