/*
 * Lays out the navigation settings: a label toggle, a start-tab picker and a reorderable tab list.
 * Each control writes back through set with a nested copy, so one edit changes only one appearance
 * field. The list shows either the saved order or the default entries, and its arrow buttons pass
 * that same list to move.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.MainTab

/** Nav labels, start tab, and the reorderable-tab-order group. */
@Composable
internal fun AppearanceNavGroup(appearanceSettings: AppearanceSettings) {
    Toggle(
        "appearance.navLabels",
        "Labels under bottom-bar icons",
        appearanceSettings.navLabels,
    ) { v -> set { it.copy(appearance = it.appearance.copy(navLabels = v)) } }

    // Create is left out of the start-tab choices but still appears in the tab-order list below,
    // which can fall back to all entries.
    val pickableTabs = MainTab.entries.filter { it != MainTab.Create }
    Choice(
        "appearance.startTab",
        "Start tab",
        pickableTabs,
        appearanceSettings.startTab,
        { it.label },
    ) { t -> set { it.copy(appearance = it.appearance.copy(startTab = t)) } }

    Text(
        "Tab order",
        modifier = androidx.compose.ui.Modifier.padding(start = 16.dp, top = 8.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
    // An empty saved order falls back to the default tab order; each row moves its tab up or down.
    val order = appearanceSettings.tabOrder.ifEmpty { MainTab.entries }
    // Row numbers are one-based, so the first tab shows 1, while move receives the zero-based
    // index i.
    order.forEachIndexed { i, tab ->
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp)
                .heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "${i + 1}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = androidx.compose.ui.Modifier.width(24.dp),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                tab.label,
                modifier = androidx.compose.ui.Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            // Passes the list as displayed, not the saved one, so reordering works from the
            // default order when nothing has been saved yet; up is disabled on the first row.
            IconButton(onClick = { move(order, i, -1) }, enabled = i > 0) {
                Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "Move ${tab.label} up")
            }
            // Down is disabled on the last row, so with five tabs only rows 0 to 3 can move down
            // and these buttons never ask for a step past the end.
            IconButton(
                onClick = { move(order, i, 1) },
                enabled = i < order.lastIndex,
            ) {
                Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Move ${tab.label} down")
            }
        }
    }
}
