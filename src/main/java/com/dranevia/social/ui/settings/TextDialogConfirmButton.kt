/*
 * Draws a text button that hands the trimmed contents of the shared text state to onSave, with its
 * label from TextDialogConfirmLabel.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Provides the dialog's confirmation button, which saves the trimmed text. */
internal class TextDialogConfirmButton(
    private val onSave: (String) -> Unit,
    private val v: MutableState<String>,
    private val confirm: String,
) {
    @Composable
    operator fun invoke() {
        // Trimming means "  hi " is saved as "hi" and all-space input as an empty string; the
        // button has no enabled check.
        TextButton(onClick = { onSave(v.value.trim()) }) {
            TextDialogConfirmLabel(confirm).invoke(this)
        }
    }
}
