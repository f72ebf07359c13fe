/*
 * Adds fixed notes to the uploads list: one that always says uploads carry on, and a Wi-Fi warning
 * with a spacer above it, shown only when the device requires Wi-Fi and the network is metered.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.DeviceSettings

// ── Uploads screen ──────────────────────────────────────────────────────────
// Notes shown as an item of the uploads list.
@Composable
internal fun LazyItemScope.uploadsNotes(device: State<DeviceSettings>, metered: State<Boolean>) {
    Text(
        "Uploads keep going if you close the app, and pick up where they left off after a network change.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    // Both must hold, so on an unmetered network the warning stays hidden even with Wi-Fi-only on.
    if (device.value.uploadWifiOnly && metered.value) {
        Spacer(Modifier.height(6.dp))
        Text(
            "Waiting for Wi-Fi — \"Upload only on Wi-Fi\" is on (Settings → Data & network).",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
