/*
 * Shows the "Undo" confirm button of an undo dialog. A tap clears the shared confirmBatch state
 * and then launches undoLogBatch for this batch in the given scope, passing the nonce along.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EngageLogConfirmUndo(
    private val scope: CoroutineScope,
    private val batch: String,
    private val ctx: Context,
    private val confirmBatch: MutableState<Any?>,
    private val nonce: MutableIntState
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = remember(scope, batch, ctx) {
            {
                // The confirmation closes at once, before the undo coroutine starts or finishes.
                confirmBatch.value = null
                scope.launch { undoLogBatch(batch, ctx, nonce) }
            }
        }) { Text("Undo") }
    }
}
