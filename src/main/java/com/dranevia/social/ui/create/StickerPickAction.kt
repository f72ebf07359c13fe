/*
 * Binds e to onPick so the pick fits any () -> Unit slot.
 */
package com.dranevia.social.ui.create

// Picks the emoji with no second value.
class StickerPickAction(
    private val onPick: (String, Nothing?) -> Unit,
    private val e: String,
) : () -> Unit {

    override fun invoke() {
        onPick(e, null)
    }
}
