/*
 * Renders chat text with inline markup. ChatMarkup parses the text into a node tree. If the tree
 * holds markup, build and emit turn it into an AnnotatedString with bold, italic, strikethrough,
 * code and tap-to-reveal spoiler spans, and plain runs go through a tokenizer that makes hashtags,
 * mentions and URLs clickable. Text with no markup goes straight to RichText. The composable keeps
 * revealed spoilers as a set of indices, and emit numbers spoilers in the same tree order on every
 * build, so those indices still point at the same spans after a rebuild.
 */
package com.dranevia.social.ui.custom

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.RichText

@Composable
fun ChatRichText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = MaterialTheme.typography.bodyLarge
) {
    // The parse is cached per text, so recompositions caused by a reveal don't parse the text
    // again.
    val mono = remember(text) { ChatMarkup.parse(text) }
    if (!ChatMarkup.hasMarkup(mono)) {
        RichText(text = text, modifier = modifier, style = style, color = color)
        return
    }
    // Tint for code / spoiler backgrounds: the given color, else the current content color.
    val accent = if (color != Color.Unspecified) color else LocalContentColor.current
    val uriHandler = LocalUriHandler.current
    // Revealed spoiler indices, reset when the text changes.
    var revealed by remember(text) { mutableStateOf(setOf<Int>()) }
    // The cache is keyed on revealed, so each tap gives a new set and a rebuilt string. uriHandler
    // is not a key, so a rebuild happens only when mono, revealed or accent changes.
    val built = remember(mono, revealed, accent) {
        // The reveal callback only adds indices, so a revealed spoiler stays revealed until the
        // text changes.
        build(mono, accent, revealed, uriHandler) { i -> revealed = revealed + i }
    }
    Text(text = built, modifier = modifier, color = color, style = style)
}

private val tokenRx = Regex("(#[A-Za-z0-9_]{1,40})|(@[A-Za-z0-9._]{3,20}(?<!\\.))|(https?://[^\\s]+)")

/**
 * Emit the tree into the builder: text runs go through the plain tokenizer
 * (hashtag / mention / url links), and markup spans recurse into styled
 * sub-scopes. One shared [counter] across [emit] calls keeps spoiler indices
 * unique across the tree; [onIndex] ones render revealed.
 */
private fun build(
    nodes: List<ChatMarkup.Node>, accent: Color, onIndex: Set<Int>,
    uriHandler: UriHandler, onReveal: (Int) -> Unit,
): AnnotatedString = buildAnnotatedString {
    // A one-element array acts as a mutable counter that every recursive emit call shares.
    val counter = intArrayOf(0)
    val linkStyles = TextLinkStyles(
        style = SpanStyle(fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline),
    )
    emit(nodes, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag = false)
}

private fun AnnotatedString.Builder.emit(
    nodes: List<ChatMarkup.Node>, accent: Color, counter: IntArray,
    onIndex: Set<Int>, linkStyles: TextLinkStyles, uriHandler: UriHandler,
    onReveal: (Int) -> Unit, inTag: Boolean,
) {
    for (node in nodes) when (node) {
        is ChatMarkup.Txt -> {
            // Inside a hidden spoiler the text is appended raw, so tokens under the cover get no
            // link spans.
            if (inTag) append(node.s) else appendChatRichText(node.s, linkStyles, uriHandler)
        }
        is ChatMarkup.Code -> {
            // Code inside a hidden spoiler gets no monospace background, so the spoiler cover is
            // not broken up.
            if (inTag) append(node.s)
            else withStyle(
                SpanStyle(fontFamily = FontFamily.Monospace, background = accent.copy(alpha = 0.14f)),
            ) { append(node.s) }
        }
        is ChatMarkup.Span -> when (node.kind) {
            '*' -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                emit(node.kids, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag)
            }
            '_' -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                emit(node.kids, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag)
            }
            '~' -> withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                emit(node.kids, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag)
            }
            else -> {
                // Every spoiler takes an index before the branch, whether it is hidden, revealed
                // or nested, so numbering is in tree order. For example, an outer spoiler gets 0,
                // a spoiler nested in it gets 1 and the next top-level spoiler gets 2, whatever is
                // revealed.
                val i = counter[0]++
                if (!inTag && i in onIndex) {
                    // A revealed spoiler keeps a faint tint, and its children are emitted
                    // normally, so links and any nested spoilers inside it become live.
                    withStyle(SpanStyle(background = accent.copy(alpha = 0.10f))) {
                        emit(node.kids, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag = false)
                    }
                } else if (inTag) {
                    // Already hidden — keep the index, skip styling.
                    emit(node.kids, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag = true)
                } else {
                    // The hidden spoiler is one clickable span: transparent text over a strong
                    // accent background. Its children are emitted with inTag true, so no inner
                    // link can catch the tap first.
                    withLink(LinkAnnotation.Clickable("spoiler$i", linkInteractionListener = { onReveal(i) })) {
                        withStyle(
                            SpanStyle(
                                color = Color.Transparent,
                                background = accent.copy(alpha = 0.78f),
                            ),
                        ) { emit(node.kids, accent, counter, onIndex, linkStyles, uriHandler, onReveal, inTag = true) }
                    }
                }
            }
        }
    }
}

/** Append [text], turning tokens into clickable link spans. */
private fun AnnotatedString.Builder.appendChatRichText(
    text: String,
    linkStyles: TextLinkStyles,
    uriHandler: UriHandler
) {
    var cursor = 0
    for (m in tokenRx.findAll(text)) {
        // The text between the previous match and this one is appended unchanged.
        append(text.substring(cursor, m.range.first))
        val token = m.value
        when {
            token.startsWith("#") -> {
                withLink(LinkAnnotation.Clickable(tag = token, styles = linkStyles,
                    linkInteractionListener = { Nav.push(Screen.Tag(token.drop(1).lowercase())) })) {
                    append(token)
                }
            }
            token.startsWith("@") -> {
                withLink(LinkAnnotation.Clickable(tag = token, styles = linkStyles,
                    linkInteractionListener = { Nav.push(Screen.Profile(username = token.drop(1).lowercase())) })) {
                    append(token)
                }
            }
            else -> {  // URL
                withLink(LinkAnnotation.Clickable(tag = token, styles = linkStyles,
                    linkInteractionListener = {
                        try { uriHandler.openUri(token) } catch (_: Throwable) {}
                    })) {
                    append(token)
                }
            }
        }
        // range.last is inclusive, so the cursor moves one past the match.
        cursor = m.range.last + 1
    }
    // The rest of the text after the last match is appended, and when nothing matched this is the
    // whole text.
    append(text.substring(cursor))
}
