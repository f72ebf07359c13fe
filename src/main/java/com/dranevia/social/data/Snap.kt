/*
 * Builds a user snapshot from an untyped map, filling blanks with defaults instead of failing.
 */
package com.dranevia.social.data

/** A minimal user snapshot, parsed from a loose map. */
data class Snap(
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val badges: Badges = Badges(),
    val accent: Long? = null
) {
    companion object {
        /**
         * name falls back to displayName when the name key is absent; a non-numeric accent becomes
         * null.
         */
        fun of(o: Any?): Snap {
            val d = map(o)
            return Snap(
                username = str(d["username"]) ?: "",
                name = str(d["name"] ?: d["displayName"]) ?: "",
                avatar = str(d["avatar"]),
                badges = Badges.of(d["badges"]).withIdent(d),
                accent = (d["accent"] as? Number)?.toLong()
            )
        }
    }
}
