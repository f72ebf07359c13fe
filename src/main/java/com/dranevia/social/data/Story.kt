/*
 * Builds Story values from loosely typed maps through the factory of, which returns null when the
 * map or its id is missing. Other absent fields fall back to defaults: empty author id and text,
 * and "followers" visibility.
 */
package com.dranevia.social.data

data class Story(
    val id: String,
    val authorId: String,
    val author: Snap,
    val media: Media?,
    val visibility: String,
    val createdAt: Long,
    val expiresAt: Long,
    val text: String,
    val overlays: List<Map<String, Any?>>,
    val highlight: Boolean,
    val views: Long,
    val nsfw: Boolean,
    /** viewer's own seen flag */
    val seen: Boolean = false,
) {
    companion object {
        fun of(o: Map<String, Any?>?): Story? {
            // A null map yields null rather than throwing, so callers can drop unusable entries.
            o ?: return null
            val id = o.s("id") ?: return null
            // The views value is read from the nested "counts" map, and seen from the nested "my"
            // map, not from top-level keys.
            return Story(
                id = id,
                authorId = o.s("authorId") ?: "",
                author = Snap.of(o["author"]),
                media = Media.of(o["media"]),
                visibility = o.s("visibility") ?: "followers",
                createdAt = ms(o["createdAt"]),
                expiresAt = ms(o["expiresAt"]),
                text = o.s("text") ?: "",
                overlays = list(o["overlays"]).map { map(it) },
                highlight = o.b("highlight"),
                views = long(map(o["counts"])["views"]),
                nsfw = o.b("nsfw"),
                seen = bool(map(o["my"])["seen"]),
            )
        }
    }
}
