/*
 * Wires the confirm button of the alt-removal dialog. A tap closes the dialog, marks the screen
 * busy, and then removes the picked accounts' engagement from the current target in a coroutine.
 * On success it records the returned batch id in lastBatch and rescans. On failure it shows a
 * message and clears busy.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

@Composable
fun AltsConfirmAction(
    scope: CoroutineScope,
    kind: MutableState<String>,
    input: MutableState<String>,
    confirm: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    picked: SnapshotStateList<String>,
    ctx: Context,
    lastBatch: MutableState<String>,
    report: MutableState<String>
) {
    TextButton(onClick = { onConfirm(scope, confirm, busy, kind, input, picked, ctx, lastBatch, report) }) { }
}

private fun onConfirm(
    scope: CoroutineScope,
    confirm: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    kind: MutableState<String>,
    input: MutableState<String>,
    picked: SnapshotStateList<String>,
    ctx: Context,
    lastBatch: MutableState<String>,
    report: MutableState<String>
) {
    // Both flags change right away on the tap, before the coroutine starts any work.
    confirm.value = false
    busy.value = true
    scope.launch {
        val target0 = engageTarget(kind.value, input.value)
        // Result pairs the removed count with the batch id.
        val removeResult = runCatching { EngageApi.removeAlts(kind.value, target0, picked.toList(), "Duplicate / alt-account engagement") }
        removeResult.onSuccess { removed ->
            toast(ctx, "Removed ${removed.first}")
            lastBatch.value = removed.second
            // busy is not cleared here; it is passed on to scan along with the rest of the screen
            // state.
            scan(scope, kind, input, busy, picked, report, ctx)
        }
        removeResult.onFailure { err ->
            toast(ctx, friendly(err))
            // Only the failure path resets busy itself, so the screen is usable again after an
            // error.
            busy.value = false
        }
    }
}
