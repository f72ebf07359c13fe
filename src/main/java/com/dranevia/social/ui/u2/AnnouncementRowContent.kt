/*
 * Renders one announcement as a row: a style icon, the title, an optional two-line excerpt, a
 * status line with its targets, and Edit and Delete buttons. The buttons do nothing themselves;
 * they put this announcement into the shared editing or deleting state, which the caller owns and
 * reads.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

private class AnnouncementRowContent(
    private val ann: SiteAnn,
    private val editing: MutableState<SiteAnn?>,
    private val deleting: MutableState<SiteAnn?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(styleIcon(ann.style), null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(10.dp))
            // Weight 1 gives the text column all width left after the icon and buttons, so a long
            // title cannot push the buttons off the row.
            Column(Modifier.weight(1f)) {
                Text(ann.title, style = MaterialTheme.typography.titleSmall)
                // Text that is empty or only whitespace shows no body line at all, keeping the row
                // to title and status.
                if (ann.text.isNotBlank()) Text(ann.text, overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.bodySmall)
                // Show each target's label where one is known, else the raw target.
                val tgt = ann.targets.joinToString(", ") { t -> SITE_TARGETS.firstOrNull { it.first == t }?.second ?: t }
                Text("${status(ann)} · $tgt", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            IconButton(onClick = { editing.value = ann }) { Text("Edit") }
            IconButton(onClick = { deleting.value = ann }) { Text("Delete") }
        }
    }
}
