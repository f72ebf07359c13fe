/*
 * Groups a pack's id, display name and ordered stickers.
 */
package com.dranevia.social.ui.stickers.art

class StickerPack(
    val id: String,
    val name: String,
    val stickers: List<StickerArt>,
)
