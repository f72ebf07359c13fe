/*
 * Renders a selectable chip for each id and label pair in IdentityApi.FLAIR_ITEMS and toggles that
 * id in the shared flair list read by launchInvite.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.IdentityApi
import androidx.compose.material3.FilterChip
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
internal fun FlowRowScope.flairChips(flairSelection: SnapshotStateList<String>) {
    for ((id, label) in IdentityApi.FLAIR_ITEMS) {
        FilterChip(selected = flairSelection.contains(id), onClick = { toggleFlair(flairSelection, id) }, label = { Text(label) })
    }
}

fun toggleFlair(flairSelection: SnapshotStateList<String>, id: String) {
    // The contains check before add means this toggle never inserts an id twice.
    if (flairSelection.contains(id)) flairSelection.remove(id)
    else flairSelection.add(id)
}
