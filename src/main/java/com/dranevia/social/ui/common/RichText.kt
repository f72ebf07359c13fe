/*
 * Shows user-written text with its #hashtags, @mentions and web links made tappable. A tag
 * opens its tag page, a mention the person's profile and a link the browser. The text is only
 * tokenised again when it or the link colour changes. Tokens follow the same pattern as chat
 * text (ui/custom/RichChatText.kt), so a tag reads the same in a post and in a message.
 */
package com.dranevia.social.ui.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

private val tokens = Regex("(#[A-Za-z0-9_]{1,40})|(@[A-Za-z0-9._]{3,20}(?<!\\.))|(https?://[^\\s]+)")

/**
 * [text] with live tags, mentions and links in [linkColor] (the primary colour by default).
 * [maxLines] clips long text with an ellipsis.
 */
@Composable
fun RichText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    linkColor: Color = MaterialTheme.colorScheme.primary,
) {
    val uri = LocalUriHandler.current
    val built = remember(text, linkColor) { annotate(text, linkColor, uri) }
    Text(
        built,
        modifier,
        color = color,
        style = style,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

private fun annotate(text: String, linkColor: Color, uri: UriHandler): AnnotatedString = buildAnnotatedString {
    val styles = TextLinkStyles(SpanStyle(color = linkColor, fontWeight = FontWeight.Medium))
    var cursor = 0
    for (m in tokens.findAll(text)) {
        append(text.substring(cursor, m.range.first))
        val token = m.value
        withLink(LinkAnnotation.Clickable(token, styles) { follow(token, uri) }) { append(token) }
        cursor = m.range.last + 1
    }
    append(text.substring(cursor))
}

/** Opens what a tapped token points at. */
private fun follow(token: String, uri: UriHandler) {
    when (token[0]) {
        '#' -> Nav.push(Screen.Tag(token.drop(1).lowercase()))
        '@' -> Nav.push(Screen.Profile(username = token.drop(1).lowercase()))
        // A link that no app can open is ignored rather than crashing the screen.
        else -> runCatching { uri.openUri(token) }
    }
}
