/*
 * Supplies the cancel button for a section reset: a tap only sets confirmReset back to false and
 * leaves every stored setting unchanged.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ResetCancelContent(
    private val confirmReset: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val dismissResetDialog = remember { { confirmReset.value = false } }
        TextButton(onClick = dismissResetDialog) { Text("Cancel") }
    }
}
