/*
 * Builds an immutable community record from a loosely typed map, filling absent fields with
 * defaults. The single entry point of() reads top-level keys, the member total from a nested
 * "counts" map and the viewer's flags from a nested "my" map into CommunityMine.
 */
package com.dranevia.social.data

data class Community(
    val id: String,
    val name: String,
    val icon: String?,
    val banner: String?,
    val description: String,
    val rules: List<String>,
    val flairs: List<String>,
    val type: String,
    val ownerId: String,
    val members: Long,
    val createdAt: Long,
    val nsfw: Boolean,
    val pinned: List<String>,
    val accent: Long?,
    val removalReasons: List<String>,
    val my: CommunityMine = CommunityMine(),
) {
    companion object {
        fun of(m: Map<String, Any?>?): Community? {
            // A null map yields null instead of throwing.
            m ?: return null
            // The id falls back to "nameLower", and the whole record is rejected when both keys
            // are missing. A map holding only nameLower "cats" gets id "cats", and its name also
            // becomes "cats".
            val id = s(m, "id") ?: s(m, "nameLower") ?: return null
            val counts = map(m["counts"])
            val my = map(m["my"])
            // Any Number for accent is converted to Long (4.0 becomes 4), and a non-numeric value
            // leaves accent null.
            return Community(
                id = id,
                name = s(m, "name") ?: id,
                icon = s(m, "icon"),
                banner = s(m, "banner"),
                description = s(m, "description") ?: "",
                rules = list(m["rules"]).mapNotNull { str(it) },
                flairs = list(m["flairs"]).mapNotNull { str(it) },
                type = s(m, "type") ?: "public",
                ownerId = s(m, "ownerId") ?: "",
                members = long(counts["members"]),
                createdAt = ms(m["createdAt"]),
                nsfw = b(m, "nsfw"),
                pinned = list(m["pinned"]).mapNotNull { str(it) },
                accent = (m["accent"] as? Number)?.toLong(),
                removalReasons = list(m["removalReasons"]).mapNotNull { str(it) },
                my = CommunityMine(
                    member = bool(my["member"]),
                    mod = bool(my["mod"]),
                    banned = bool(my["banned"]),
                    requested = bool(my["requested"]),
                ),
            )
        }
    }
}
