/*
 * Returns a composable lambda that edits the shared `name` state in a single-line field and, when
 * onDelete is given, adds a button that calls it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Text of the name dialog: the name field, plus a delete button when deleting is offered. */
internal fun nameDialogText(
    onDelete: (() -> Unit)?,
    name: MutableState<String>,
): @Composable () -> Unit = {
    Column {
        // The cap applies on every change, so pasting 50 characters keeps only the first 40.
        OutlinedTextField(
            value = name.value,
            // Names are capped at 40 characters.
            onValueChange = { name.value = it.take(40) },
            label = { Text("Name") },
            singleLine = true,
        )
        // A null onDelete hides the button entirely instead of disabling it.
        if (onDelete != null) {
            TextButton(onClick = onDelete) {
                Text("Delete")
            }
        }
    }
}
