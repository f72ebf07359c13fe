/*
 * Draws a text button that passes the current password from the shared state to onConfirm, with
 * its label from PasswordPromptConfirmLabel.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Provides the dialog's confirmation button (disabled until a password is entered). */
internal class PasswordPromptConfirmButton(
    private val onConfirm: (String) -> Unit,
    private val pw: MutableState<String>,
    private val confirm: String,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { onConfirm(pw.value) },
            enabled = pw.value.isNotEmpty(),
        ) { PasswordPromptConfirmLabel(confirm).invoke(this) }
    }
}
