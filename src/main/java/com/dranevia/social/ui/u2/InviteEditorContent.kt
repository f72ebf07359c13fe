/*
 * Builds the invite confirm button and the suspend call it starts. The button reads the shared
 * selection states and launches launchInvite on the given scope. launchInvite packs every current
 * value into one map for IdentityApi.createInvite. On success the returned code is passed to
 * ctx.copy and shown in a toast, and then onDone runs. On failure only a toast appears, and the
 * states keep their values.
 */
package com.dranevia.social.ui.u2

import M0.T3_2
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
    T3_2.k(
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
