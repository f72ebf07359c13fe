/*
 * Shows the user's own reports screen as one LazyColumn inside a Page. The column holds a heading,
 * then the moderator messages in tinted cards, then a privacy note, then the user's reports, each
 * drawn by MyReportRow. Both lists are held in remembered state that starts empty. With both lists
 * empty, only the heading and the note appear.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.long_
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Page

@Composable
fun MyReportsScreen() {
    // Read once here, so every card and text below takes its colours from the same scheme.
    val cs = MaterialTheme.colorScheme
    val messages by remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    val reports by remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }

    Page("My reports") {
        // Single items and list items are placed in the order they are declared, so the privacy
        // note always sits between the messages and the reports.
        LazyColumn {
            item {
                Text(
                    "Messages from the moderators",
                    color = cs.error,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // Moderator notices, each in a tinted card with its age.
            items(messages) { w ->
                Surface(
                    shape = RoundedCornerShape(18),
                    color = cs.errorContainer.copy(alpha = 0.5f)
                ) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(14.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon is decorative because the message text beside it carries the
                        // meaning, so screen readers skip it.
                        Icon(Icons.AutoMirrored.Filled.Message, contentDescription = null, tint = cs.error)
                        Spacer(Modifier.width(12.dp))
                        Column {
                            // A missing or null "text" entry shows as an empty line instead of
                            // failing.
                            Text(str(w["text"]) ?: "", style = MaterialTheme.typography.bodyMedium)
                            // The "at" entry goes through long_ before ago turns it into the
                            // notice's age label.
                            Text(
                                ago(long_(w["at"])), color = cs.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
            item {
                Text(
                    "Only you can see this list. People you report aren’t told who reported them.",
                    color = cs.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // These rows have no key, so the list tracks them by their position.
            items(reports) { w -> MyReportRow(w) }
        }
    }
}
