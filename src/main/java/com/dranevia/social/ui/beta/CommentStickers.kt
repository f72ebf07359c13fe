/*
 * Turns a sticker into comment text by prefixing its catalog ref, turns such text back into art
 * through the catalog, and keeps a most-recent-first list of used refs in the Beta preferences.
 */
package com.dranevia.social.ui.beta

import com.dranevia.social.data.Beta
import com.dranevia.social.ui.stickers.art.StickerArt
import com.dranevia.social.ui.stickers.art.StickerArtCatalog

/**
 * Sticker payloads in comments use a prefixed single-line marker.
 */
object CommentStickers {
    const val PREFIX = "sticker:"

    fun encode(art: StickerArt): String = PREFIX + art.ref

    fun decode(body: String?): StickerArt? {
        // A body without the prefix gives null, and the ref is trimmed before the lookup.
        val ref = body?.takeIf { it.startsWith(PREFIX) }
            ?.removePrefix(PREFIX)?.trim()
            ?: return null
        return StickerArtCatalog.find(ref)
    }

    /**
     * True for any prefixed body, even when decode finds no matching art.
     */
    fun isSticker(body: String?): Boolean = body?.startsWith(PREFIX) == true

    /** Moves [art] to the front of the recent list, keeping at most 24 entries. */
    fun addRecent(art: StickerArt) {
        Beta.update { prefs ->
            prefs.copy(
                recentStickers = (listOf(art.ref) + prefs.recentStickers
                    .filterNot { it == art.ref })
                    .take(24),
            )
        }
    }

    val recent: List<StickerArt>
        get() = Beta.prefs.recentStickers.mapNotNull(StickerArtCatalog::find)
}
