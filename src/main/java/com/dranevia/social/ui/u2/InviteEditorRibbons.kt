/*
 * Renders one selectable chip per ribbon in a flow row and keeps the selection as ribbon ids in
 * the shared list that launchInvite later sends.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.Ribbon
import androidx.compose.material3.FilterChip
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

@Composable
internal fun FlowRowScope.ribbonChips(ribbons: List<Ribbon>, ribbonSelection: SnapshotStateList<String>) {
    for (r in ribbons) FilterChip(selected = ribbonSelection.contains(r.id), onClick = { toggleRibbon(ribbonSelection, r) }, label = { Text(r.text) })
}

fun toggleRibbon(ribbonSelection: SnapshotStateList<String>, r: Ribbon) {
    // Toggling by id keeps each id at most once: tapping a selected ribbon removes it, and tapping
    // again adds it back.
    if (ribbonSelection.contains(r.id)) ribbonSelection.remove(r.id)
    else ribbonSelection.add(r.id)
}
