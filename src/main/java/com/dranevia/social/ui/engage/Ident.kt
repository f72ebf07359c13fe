/*
 * Parses an identity map into ribbons and flair and records it in IdentityState under its avatar.
 * Callers get null when the identity has neither ribbons nor flair.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.list
import com.dranevia.social.data.str

data class Ident(
    val ribbons: List<Ribbon> = emptyList(),
    /** The flair currently worn, or null when no flair is equipped. */
    val flair: Flair? = null,
) {
    val empty get() = ribbons.isEmpty() && flair == null

    companion object {
        fun of(m: Map<String, Any?>?): Ident? {
            if (m == null) return null
            val ident = Ident(
                ribbons = m["ribbons"].list().mapNotNull { Ribbon.of(it) },
                flair = Flair.of(m["flair"]),
            )
            // Recorded even when empty, so a cleared flair drops the cached entry.
            IdentityState.remember(m["avatar"].str(), ident)
            // Caching happens before this filter, so an identity that comes back null here has
            // still updated IdentityState.
            return ident.takeUnless { it.empty }
        }
    }
}
