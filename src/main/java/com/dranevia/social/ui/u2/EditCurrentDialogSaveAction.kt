/*
 * Save button that sends the trimmed name and the first element of the chosen visibility pair to
 * onSave.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Confirm button of [EditCurrentDialog]: saves the trimmed name and the chosen visibility.
@Composable
internal fun SaveTextEdit(
    onSave: (name: String, vis: String) -> Unit,
    name: MutableState<String>,
    vis: MutableState<Pair<String, String>>,
) {
    // A whitespace-only name such as "  " disables the button, so onSave never gets an empty name.
    TextButton(
        onClick = { onSave(name.value.trim(), vis.value.first) },
        enabled = !name.value.isBlank(),
    ) {
        Text("Save")
    }
}
