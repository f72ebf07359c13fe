/*
 * Shows the post text (a Deep Dive's description) in a rounded card that switches between a four-line preview and the full
 * text each time it is tapped.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.VideoInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.RichText

internal class DescriptionItem(private val info: VideoInfo) {
    @Composable
    operator fun invoke() {
        // remember keeps the flag across recompositions, but the card starts collapsed again
        // whenever the item re-enters composition.
        var expanded by remember { mutableStateOf(false) }
        // The order of the modifiers matters. The outer 16dp padding spaces the card. Clipping
        // before background and clickable keeps the fill and the touch ripple inside the rounded
        // shape. The last 12dp padding insets the text within the tappable area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { expanded = !expanded }
                .padding(12.dp)
        ) {
            RichText(
                text = info.post.text,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = if (expanded) Int.MAX_VALUE else 4
            )
            // Hint shown while a body longer than four lines is collapsed
            if (!expanded && info.post.text.lines().size > 4) {
                Text(
                    text = "More",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}
