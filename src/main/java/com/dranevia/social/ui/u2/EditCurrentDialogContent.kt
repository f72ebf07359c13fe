/*
 * Lays out the dialog's editable fields in a spaced column. Edits are written straight into the
 * caller's name and vis holders. Deletion is left entirely to onDelete.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.ChipRow
import com.dranevia.social.ui.engage.CVIS

// Body of [EditCurrentDialog]: name field, visibility chips and the delete button.
@Composable
internal fun EditCurrentDialogContent(
    onDelete: () -> Unit,
    name: MutableState<String>,
    vis: MutableState<Pair<String, String>>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Name field, limited to 60 characters
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it.take(60) },
            label = { Text("Name") },
            singleLine = true,
        )

        // Visibility chip row
        ChipRow(
            CVIS,
            vis.value,
            { it.second },
            { vis.value = it },
            contentPadding = PaddingValues(0.dp),
        )

        // Delete button
        TextButton(onClick = onDelete) {
            Text("Delete")
        }
    }
}
