/*
 * Holds a person's badge flags read from a loosely typed map, plus an optional Ident whose ribbons
 * also count as badges.
 */
package com.dranevia.social.data

import com.dranevia.social.ui.engage.Ident

data class Badges(
    val verified: Boolean = false, val creator: Boolean = false, val brand: Boolean = false,
    val org: Boolean = false, val dev: Boolean = false, val owner: Boolean = false,
    val ident: Ident? = null,
) {
    /**
     * True if any flag is set or the ident has at least one ribbon; a null ident adds nothing.
     */
    val any get() = verified || creator || brand || org || dev || owner || ident?.ribbons?.isNotEmpty() == true

    /**
     * Only true flags become entries, so a Badges with every flag false gives an empty map.
     */
    fun toMap(): Map<String, Boolean> = buildMap {
        if (verified) put("verified", true)
        if (creator) put("creator", true)
        if (brand) put("brand", true)
        if (org) put("org", true)
        if (dev) put("dev", true)
        if (owner) put("owner", true)
    }

    fun withIdent(o: Any?): Badges = copy(ident = Ident.of(o.map()))

    companion object {
        fun of(o: Any?): Badges {
            val m = o.map()
            return Badges(
                verified = m["verified"].bool(),
                creator = m["creator"].bool(),
                brand = m["brand"].bool(),
                org = m["org"].bool(),
                dev = m["dev"].bool(),
                owner = m["owner"].bool(),
            )
        }
    }
}
