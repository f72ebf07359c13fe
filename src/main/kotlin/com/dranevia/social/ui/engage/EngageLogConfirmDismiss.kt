/*
 * Shows the "Cancel" button of the undo confirmation, which only clears confirmBatch and starts no
 * undo.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class EngageLogConfirmDismiss(
    private val confirmBatch: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        // The lambda is remembered with no keys, so it is built once per composition slot.
        TextButton(onClick = remember {
            {
                confirmBatch.value = null
            }
        }) { Text("Cancel") }
    }
}
