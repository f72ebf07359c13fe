/*
 * Provides the confirmation dialog's Cancel button as a callable composable; clicking it sets the
 * shared confirm state back to null.
 */
package com.dranevia.social.ui.owner

import M0.T3_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Button of the delete confirmation dialog; clicking it clears [confirm].
 */
internal class ConfirmDialogContent<T>(
    private val confirm: MutableState<T?>,
) {
    @Composable operator fun invoke() {
        T3_2.k({ confirm.value = null }) { Text("Cancel") }
    }
}
