/*
 * Renders the notification settings grid: a header row labelling two 64 dp checkbox columns, then
 * one row per entry of NOTIF_TYPES with its name, a push checkbox and an in-app checkbox. Each
 * checkbox reads its state from the given NotificationSettings. On change it hands set a function
 * that copies a RippleSettings with only that type's flag replaced, through withPushEnabled or
 * withInAppEnabled. A note about grouping ends the section.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.NOTIF_TYPES
import com.dranevia.social.data.NotificationSettings
import com.dranevia.social.data.RippleSettings

/** ---------- Notifications ---------- */

@Composable
fun NotificationsSection(
    settings: NotificationSettings,
) {
    // Column headers, right-aligned over the two checkbox cells of each row
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        // Each header is 64 dp wide, the same as the checkbox boxes below, so each label centres
        // over its column.
        Text(
            "Push",
            modifier = Modifier.width(64.dp),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        Text(
            "In app",
            modifier = Modifier.width(64.dp),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
    NOTIF_TYPES.forEach { (id, name) ->
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the name all the leftover width, which pushes both 64 dp boxes to
            // the right edge under the headers.
            Text(name, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
            Box(Modifier.width(64.dp), contentAlignment = Alignment.Center) {
                // This checkbox is disabled while pauseAll is set; the in-app checkbox below has
                // no such condition.
                Checkbox(
                    checked = settings.pushOn(id),
                    onCheckedChange = { on -> set { withPushEnabled(id, on, it) } },
                    enabled = !settings.pauseAll,
                )
            }
            Box(Modifier.width(64.dp), contentAlignment = Alignment.Center) {
                Checkbox(
                    checked = settings.inAppOn(id),
                    onCheckedChange = { on -> set { withInAppEnabled(id, on, it) } },
                )
            }
        }
    }
    Note("Similar notifications are grouped, like \"Alex and 12 others liked your short\".")
}

/**
 * Map plus a pair returns a new map with that key added or replaced, so push of likes=true plus
 * (likes to false) gives likes=false, and the passed-in settings are left unchanged.
 */
private fun withPushEnabled(id: String, on: Boolean, s: RippleSettings) =
    s.copy(notifications = s.notifications.copy(push = s.notifications.push + (id to on)))

private fun withInAppEnabled(id: String, on: Boolean, s: RippleSettings) =
    s.copy(notifications = s.notifications.copy(inApp = s.notifications.inApp + (id to on)))
