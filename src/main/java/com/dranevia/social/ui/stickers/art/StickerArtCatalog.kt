/*
 * Gathers the built-in packs for browsing and search, and builds a ref lookup that also includes
 * ownerStickers. As a result, find can resolve stickers that all, pack and search never return.
 */
package com.dranevia.social.ui.stickers.art

import com.dranevia.social.ui.engage.ownerStickers

object StickerArtCatalog {
    val packs: List<StickerPack> by lazy {
        listOf(
            TidePals,
            WaveMoods,
            DeepSea,
            Reactions,
            SonarPack,
        )
    }

    val all: List<StickerArt> get() = packs.flatMap { it.stickers }

    /**
     * associateBy keeps the last entry per ref, so an owner sticker that reuses a built-in ref
     * replaces it.
     */
    private val byRef: Map<String, StickerArt> by lazy {
        (packs + ownerStickers).flatMap { it.stickers }.associateBy { it.ref }
    }

    fun find(pack: String, id: String): StickerArt? = byRef[pack + "/" + id]
    fun find(ref: String): StickerArt? = byRef[ref]
    fun pack(id: String): StickerPack? = packs.firstOrNull { it.id == id }

    /** Tag search. Every space- or comma-separated term must be a prefix of some tag or word of the name, id or pack. */
    fun search(query: String): List<StickerArt> {
        val terms = query.lowercase().split(' ', ',').filter { it.isNotBlank() }
        if (terms.isEmpty()) return emptyList()
        return all.filter { s ->
            val bag = s.tags + s.name.lowercase().split(' ') + s.id.split('_') + s.pack.split('_')
            // For example, "good gam" matches GG because "good" is a tag and "gam" prefixes
            // "game".
            terms.all { t -> bag.any { it.startsWith(t) } }
        }
    }
}
