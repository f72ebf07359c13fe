/*
 * Draws a notification-style preview of an announcement from the shared app, title and body
 * states, so edits to those states show here on the next recomposition. A header row pairs an icon
 * with a source line, then the title and body follow in the column, each falling back to
 * placeholder text while blank.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class AnnouncementPreviewContent(
    private val app: androidx.compose.runtime.MutableState<String>,
    private val title: androidx.compose.runtime.MutableState<String>,
    private val body: androidx.compose.runtime.MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Outlined.Campaign,
                    null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(Modifier.width(6.dp))
                // Only "ripple" shows Ripple; "sonar", "both" or any other key shows Sonar.
                val source = if (app.value == "ripple") "Ripple" else "Sonar"
                Text(
                    "$source \u00B7 Announcements \u00B7 now",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Blank means empty or whitespace only, so a title of "  " still previews as the Title
            // placeholder.
            val t = title.value
            Text(
                if (t.isBlank()) "Title" else t,
                style = MaterialTheme.typography.titleSmall,
            )
            // The body uses the same fallback, so a blank body previews as "Your message".
            val b = body.value
            Text(
                if (b.isBlank()) "Your message" else b,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
