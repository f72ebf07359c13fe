/*
 * Builds the invite confirm button and the suspend call it starts. The button reads the shared
 * selection states and launches launchInvite on the given scope. launchInvite packs every current
 * value into one map for IdentityApi.createInvite. On success the returned code is passed to
 * ctx.copy and shown in a toast, and then onDone runs. On failure only a toast appears, and the
 * states keep their values.
 * The editor body above the button is the InviteEditorContent class at the end of this file.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.common.copy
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.IdentityApi
import androidx.compose.material3.TextButton
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Confirm button: enabled once an eligibility flag is set or a ribbon or flair is picked.
@Composable
internal fun InviteEditorContent(
    ribbonSelection: SnapshotStateList<String>,
    flairSelection: SnapshotStateList<String>,
    maxUses: MutableState<Int>,
    expiresDays: MutableState<Int>,
    note: MutableState<String>,
    devEligible: MutableState<Boolean>,
    stampEligible: MutableState<Boolean>,
    onDone: () -> Unit,
    ctx: Context,
    scope: CoroutineScope,
) {
    val enabled = devEligible.value || stampEligible.value || ribbonSelection.isNotEmpty() || flairSelection.isNotEmpty()
    TextButton(
        onClick = {
            scope.launch { launchInvite(devEligible, stampEligible, ribbonSelection, flairSelection, maxUses, expiresDays, note, ctx, onDone) }
        },
        enabled = enabled,
    ) { Text("Create") }
}

suspend fun launchInvite(
    devEligible: MutableState<Boolean>,
    stampEligible: MutableState<Boolean>,
    ribbonSelection: SnapshotStateList<String>,
    flairSelection: SnapshotStateList<String>,
    maxUses: MutableState<Int>,
    expiresDays: MutableState<Int>,
    note: MutableState<String>,
    ctx: Context,
    onDone: () -> Unit,
    ) {
    // runCatching routes anything thrown inside this block to onFailure instead of letting it
    // escape the launched coroutine.
    runCatching {
        // toList copies the live state lists, so the request holds a snapshot: with ribbons a and
        // b selected it sends [a, b] even if the chips change afterwards.
        IdentityApi.createInvite(mapOf(
            "dev" to devEligible.value,
            "stamp" to stampEligible.value,
            "ribbons" to ribbonSelection.toList(),
            "flair" to flairSelection.toList(),
            "maxUses" to maxUses.value,
            "expiresDays" to expiresDays.value,
            "note" to note.value,
        ))
    }.onSuccess { r ->
        ctx.copy(r.code)
        ctx.toast("${r.code} copied")
        // onDone runs only after the copy and toast succeed, and never on failure, so the caller
        // is signalled only when an invite was created.
        onDone()
    }.onFailure { it: Throwable ->
        ctx.toast(it.message ?: "Failed")
    }
}

/** Body of the invite editor: access switches, banner and flair pickers, uses, expiry and note. */
internal class InviteEditorContent(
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
                    ribbonChips(ribbons, ribbonState)
                }
            }
            Text("Flair", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                flairChips(flairState)
            }
            Text("Uses", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                usesChips(uses)
            }
            Text("Expires", style = MaterialTheme.typography.labelLarge)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                daysChips(days)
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
