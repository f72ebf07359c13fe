/*
 * These helpers feed bubble resolution. effectiveStyle layers the styles, isBigEmoji detects the
 * large-emoji case, and readableOn picks contrasting text. u3Bubble gathers settings, theme and
 * message flags, and memoizes U3Bubbles.resolve on them.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.dranevia.social.data.BubbleStyle
import com.dranevia.social.data.Message
import com.dranevia.social.ui.theme.LocalSettings
import java.text.BreakIterator

fun angleBrush(from: Color, to: Color, angle: Int): Brush = AngleBrush(from, to, angle)

// Global style, under an accepted shared tide, under this chat's own style.
fun effectiveStyle(p: U3ChatPrefs, chatId: String?): MsgStyle {
    // A null or blank chat id skips the tide and per-chat lookups and yields the global style
    // alone.
    if (!chatId.isNullOrBlank()) {
        val style = p.style
        val tide = ChatTides.accepted(p, chatId)
        return style.under(tide?.style).under(p.chatStyles[chatId])
    }
    return p.style
}

// True for short text made only of one to three emoji-like graphemes.
fun isBigEmoji(text: String): Boolean {
    val t = text.trim()
    // The cap counts UTF-16 units, so a long joined emoji sequence can pass 24 and be rejected.
    if (t.isEmpty() || t.length > 24) return false
    if (t.any { it.isLetterOrDigit() || it in "!?.,;:'\"()[]{}<>/\\|@#\$%^&*-_=+`~" }) return false
    // Needs a surrogate pair or a char from a symbol block.
    if (t.none { Character.isSurrogate(it) || it in '\u2190' until '\u2c00' || it in '\u3000' until '\u3400' }) {
        return false
    }
    val iter = BreakIterator.getCharacterInstance()
    // Spaces are removed before counting, so spaced-out emoji count the same as adjacent ones.
    iter.setText(t.replace(" ", ""))
    var graphemes = 0
    // Each next() step ends one grapheme cluster, so the count is of user-visible characters, not
    // code points.
    while (iter.next() != BreakIterator.DONE) graphemes++
    return graphemes in 1..3
}

// Dark text on light fills, white text on dark ones.
fun readableOn(bg: Color): Color =
    if (bg.luminance() > 0.5f) Color(0xFF111418) else Color.White

@Composable
fun u3Bubble(
    chatId: String,
    m: Message,
    isMine: Boolean,
    isGrouped: Boolean,
    style: BubbleStyle,
): U3BubbleLook? {
    val p = LocalSettings.current.u3chat
    // This is used only as a remember key, so a change to the chat's incoming tide re-runs
    // resolution.
    val incoming = ChatTides.incoming[chatId]
    val cs = MaterialTheme.colorScheme
    val base = MaterialTheme.typography.bodyLarge
    val isSticker = m.type == "sticker" && !m.deleted
    val isEmojiOnly = p.bigEmoji && !m.deleted && m.type == "text" && m.replyTo == null &&
        isBigEmoji(m.text)
    return remember(chatId, p, incoming, cs, base, isMine, isGrouped, isSticker, isEmojiOnly, style) {
        U3Bubbles.resolve(
            effectiveStyle(p, chatId), p, isMine, isGrouped, cs, base,
            isSticker, isEmojiOnly, isOutlined = style == BubbleStyle.Outline,
        )
    }
}
