/*
 * Shows a banner after items were removed, offering to put the removed batch back. Tapping Undo
 * launches a coroutine on the caller's scope that asks EngageApi to undo the batch. On success it
 * forgets the batch id, confirms with a toast and reruns scan with the same shared states so the
 * report reflects the restored items. On failure it only shows a readable message.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun UndoRow(
    scope: CoroutineScope,
    batchId: String,
    context: android.content.Context,
    kindState: MutableState<String>,
    inputState: MutableState<String>,
    lastBatchIdState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    pickedState: SnapshotStateList<String>,
    reportState: MutableState<ReportSummary?>,
) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "Removed. Changed your mind?",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        TextButton(onClick = {
            // Undo the removed batch, then scan again.
            scope.launch {
                // runCatching sends an exception from the undo call to onFailure instead of
                // letting it escape the launched coroutine.
                runCatching {
                    EngageApi.undoBatch(batchId)
                }.onSuccess {
                    // Clearing the id before rescanning means this batch is no longer remembered
                    // as undoable.
                    lastBatchIdState.value = null
                    context.toast(
                        "Put back",
                    )
                    scan(
                        scope,
                        kindState,
                        inputState,
                        loadingState,
                        pickedState,
                        reportState,
                        context,
                    )
                }.onFailure {
                    // lastBatchIdState is left unchanged here, so the same batch id is still
                    // available for another attempt.
                    context.toast(it.friendly())
                }
            }
        }) {
            Text("Undo")
        }
    }
}
