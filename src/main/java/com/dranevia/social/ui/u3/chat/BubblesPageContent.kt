/*
 * Builds the chat bubble appearance settings from one U3ChatPrefs snapshot: line spacing, bubble
 * width, big emoji, emoji size and shadow. Every control reads its value from that snapshot, and
 * every change goes through U3Chat.update with a small copy function. Each copy function rewrites
 * only one field of the prefs that U3Chat.update passes in, not the snapshot this page was built
 * from. The emoji size slider appears only while big emoji is on.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.Toggle

@Composable
internal fun BubbleTextLayout(
    prefs: U3ChatPrefs,
) {
    // A null lineSpacing means nothing has been chosen yet. The slider then sits at 1.3,
    // but its label reads "Default" until a value is stored (see lineSpacingText).
    val lineSpacing = prefs.lineSpacing?: 1.3f
    SliderSetting(
        null,
        title = "Line spacing",
        value = lineSpacing,
        valueRange = 1.0f..2.0f,
        valueLabel = { lineSpacingText(prefs, it) },
        onChange = {
            updateLineSpacing(it) },
    )
    // As with line spacing, a null widthLimit puts the slider at 290 and labels it
    // "Default".
    val widthLimit = prefs.widthLimit?: 290.0f
    SliderSetting(
        null,
        title = "Bubble width",
        value = widthLimit,
        valueRange = 200.0f..360.0f,
        valueLabel = {
            widthLimitText(prefs, it)
        },
        description = "How wide a bubble may get before the text wraps",
        onChange = {
            updateWidthLimit(it) },
    )
    Toggle(
        null,
        title = "Big emoji",
        checked = prefs.bigEmoji,
        description = "Messages with only 1–3 emoji are shown big, without a bubble",
        onChange = {
            updateBigEmoji(it) },
    )
    // The stored emojiScale is left as it is while this slider is hidden, so it comes back
    // unchanged when big emoji is turned on again.
    if (prefs.bigEmoji) {
        val emojiScale = prefs.emojiScale
        SliderSetting(
            null,
            title = "Big emoji size",
            value = emojiScale,
            valueRange = 0.6f..2.0f,
            valueLabel = {
               percentText(it)

            },
            onChange = {
                updateEmojiScale(it)
            },
        )
    }
    val shadow = prefs.shadow
    Toggle(
        null,
        title = "Bubble shadow",
        checked = shadow,
        description = "A soft shadow under every bubble",
        onChange = {
            updateShadow(it)
        },
    )
}

/**
 * This checks the stored field, not v, so any stored value, even 1.3, is shown with two decimals,
 * for example 1.35 gives "1.35×".
 */
private fun lineSpacingText(prefs: U3ChatPrefs, v: Float) =
    if (prefs.lineSpacing == null) "Default" else "%.2f×".format(v)

/**
 * This truncates rather than rounds: 1.25 gives "125%", and 0.999 gives "99%".
 */
private fun percentText(f: Float) = "${(f * 100).toInt()}%"

private fun widthLimitText(prefs: U3ChatPrefs, it: Float) =
    if (prefs.widthLimit == null) "Default" else "${it.toInt()} dp"

/**
 * This drops the fraction, so 287.8 is stored as 287.0 dp.
 */
private fun withWidthLimit(it: Float, prefs: U3ChatPrefs) = prefs.copy(widthLimit = it.toInt().toFloat())

/**
 * The lambda copies the prefs that U3Chat.update supplies. This keeps the edit from reverting
 * fields changed since this page's snapshot was taken.
 */
private fun updateWidthLimit(it: Float) = U3Chat.update { prefs -> withWidthLimit(it, prefs) }

/**
 * This snaps down to steps of 0.05: 1.37 × 20 = 27.4, which truncates to 27, and 27 / 20 = 1.35.
 */
private fun withLineSpacing(v: Float, prefs: U3ChatPrefs) = prefs.copy(lineSpacing = (v * 20).toInt() / 20f)

private fun updateLineSpacing(it: Float) = U3Chat.update { prefs -> withLineSpacing(it, prefs) }

private fun withBigEmoji(checked: Boolean, prefs: U3ChatPrefs) = prefs.copy(bigEmoji = checked)

private fun updateBigEmoji(it: Boolean) = U3Chat.update { prefs -> withBigEmoji(it, prefs) }

/**
 * This uses the same 0.05 snapping as line spacing: 0.63 × 20 = 12.6, which truncates to 12,
 * giving 0.6, the slider's lower bound.
 */
private fun withEmojiScale(v: Float, prefs: U3ChatPrefs) = prefs.copy(emojiScale = (v * 20).toInt() / 20f)

private fun updateEmojiScale(it: Float) = U3Chat.update { prefs -> withEmojiScale(it, prefs) }

private fun withShadow(checked: Boolean, prefs: U3ChatPrefs) = prefs.copy(shadow = checked)

private fun updateShadow(it: Boolean) = U3Chat.update { prefs -> withShadow(it, prefs) }
