/*
 * Builds a settings list item that demonstrates chat formatting. Each sample string appears raw in
 * a fixed-width column beside a primary-coloured bubble that hands the same string to
 * ChatRichText, so source and result sit side by side. A second top-level lambda supplies a
 * Chevron for a trailing slot.
 */
package com.dranevia.social.ui.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Chevron
import com.dranevia.social.ui.settings.Group
import com.dranevia.social.ui.settings.Note

// "Chat text" group: a note, then one row per example showing its source and its rendering.
internal val chatTextItem: @Composable LazyItemScope.() -> Unit = {
    Group("Chat text") {
        Note("Format messages in chats with Sonar friends \u2014 it works in Sonar, Sonar web and Ripple. Older apps just show the plain text.")
        // The colour scheme is read once and shared by the card, the sample labels and the
        // bubbles.
        val c = MaterialTheme.colorScheme
        // The padding before clip insets the card from the list edges, and the padding after
        // background spaces the rows inside the rounded card.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(c.surfaceContainerLowest)
                .padding(14.dp)
        ) {
            // The last sample nests italic and spoiler inside bold to show that markers combine.
            for (s in listOf(
                "*bold*", "_italic_", "~strike~", "`code`",
                "||spoiler|| (tap it)", "*mix _them_ ||together||*"
            )) {
                Row(Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A fixed 170dp label width keeps every bubble starting at the same x,
                    // whatever the sample's length.
                    Text(
                        s,
                        Modifier.width(170.dp),
                        color = c.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(14.dp))
                            .background(c.primary)
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        // onPrimary text is paired with the primary bubble background set just
                        // above.
                        ChatRichText(s, color = c.onPrimary, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}

internal val chevronTrailing: @Composable () -> Unit = { Chevron() }
