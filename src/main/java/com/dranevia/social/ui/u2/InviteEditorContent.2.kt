/*
 * Renders a scrollable invite editor whose controls all read and write state owned by the caller,
 * so every edit is visible outside this class at once and survives recomposition. The class keeps
 * no state of its own. Two switches flip the developer access and badge flags. The banner, flair,
 * uses and expiry pickers are each handed to their own row composable, laid out in a wrapping
 * FlowRow. A single-line text field edits the optional note.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Body of the invite editor: access switches, banner and flair pickers, uses, expiry and note. */
private class InviteEditorContent(
    private val ribbons: List<Ribbon>,
    private val dev: MutableState<Boolean>,
    private val stamp: MutableState<Boolean>,
    private val ribbonState: SnapshotStateList<String>,
    private val flairState: SnapshotStateList<String>,
    private val uses: MutableState<Int>,
    private val days: MutableState<Int>,
    private val note: MutableState<String>,
) {
    /**
     * The opt-in is needed because FlowRow, used by every picker below, is marked with
     * ExperimentalLayoutApi.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Content() {
        // verticalScroll lets the editor scroll when its rows are taller than the space it is
        // given, and spacedBy puts 8dp between each row.
        Column(
            Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) lets the label take up all the free width, which pushes the switch to the
            // end of the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Developer access", modifier = Modifier.weight(1f)
                )
                Switch(checked = dev.value, onCheckedChange = { dev.value = it })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Developer badge", modifier = Modifier.weight(1f)
                )
                Switch(
                    checked = stamp.value, onCheckedChange = { stamp.value = it })
            }
            // With an empty ribbon list, both the Banners heading and its picker are left out, so
            // no empty section is shown.
            if (ribbons.isNotEmpty()) {
                Text("Banners", style = MaterialTheme.typography.labelLarge)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    RibbonBannerRow(ribbons, ribbonState)
                }
            }
            Text("Flair", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                FlairRow(state = flairState)
            }
            Text("Uses", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                UsesRow(uses)
            }
            Text("Expires", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                DaysRow(days)
            }
            // take(80) cuts each new value to 80 characters, so pasting 100 characters stores only
            // the first 80. Shorter input is kept as it is.
            OutlinedTextField(
                value = note.value, onValueChange = { note.value = it.take(80) },
                label = { Text("Note, optional") }, singleLine = true, modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
