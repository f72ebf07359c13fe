/*
 * Collects StickerArt entries for one pack id: each s call appends one sticker in call order, and
 * list exposes that same backing list.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Collector used by the pack factories in this package. */
class PackBuilder(private val pack: String) {
    private val stickers = mutableListOf<StickerArt>()

    fun s(
        id: String,
        name: String,
        tags: String,
        animated: Boolean = false,
        periodMs: Int = 2000,
        draw: (DrawScope, Float) -> Unit,
    ) {
        // Double spaces produce blank pieces, which the filter drops.
        stickers += StickerArt(pack, id, name, tags.split(' ').filter { it.isNotBlank() }, animated, periodMs, draw)
    }

    val list: List<StickerArt> get() = stickers
}
