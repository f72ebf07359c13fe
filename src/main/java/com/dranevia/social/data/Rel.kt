/*
 * Holds a set of relationship flags and a bell setting, which the companion builds from an untyped
 * value read by key.
 */
package com.dranevia.social.data

/**
 * Per-user relationship flags.
 */
data class Rel(
    val following: Boolean = false,
    val followsMe: Boolean = false,
    val requested: Boolean = false,
    val blocked: Boolean = false,
    val blockedMe: Boolean = false,
    val bell: String = "none",
    val closeFriend: Boolean = false,
) {
    companion object {
        /**
         * Each field is read from o, taken as a map, under a key of the same name.
         */
        fun of(o: Any?): Rel {
            val m = o.map()
            // bell falls back on "none", the same as the constructor default, whenever str gives
            // null for its entry.
            return Rel(
                following = m["following"].bool(),
                followsMe = m["followsMe"].bool(),
                requested = m["requested"].bool(),
                blocked = m["blocked"].bool(),
                blockedMe = m["blockedMe"].bool(),
                bell = m["bell"].str() ?: "none",
                closeFriend = m["closeFriend"].bool(),
            )
        }
    }
}
