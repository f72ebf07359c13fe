/*
 * Holds one sticker's identity, search tags, animation timing and draw callback.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.graphics.drawscope.DrawScope

class StickerArt(
    val pack: String,
    val id: String,
    val name: String,
    val tags: List<String>,
    val animated: Boolean = false,
    val periodMs: Int = 2000,
    val draw: (DrawScope, Float) -> Unit,
) {
    /**
     * With pack "reactions" and id "gg", ref is "reactions/gg".
     */
    val ref: String get() = pack + "/" + id
}
