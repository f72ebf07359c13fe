/*
 * Add button for the people dialog: it is enabled only while something is picked, and it passes
 * onAdd a fresh copy of the picked ids.
 */
package com.dranevia.social.ui.chats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

@Composable
internal fun AddPeopleDialogAddButton(
    picked: SnapshotStateList<String>,
    onAdd: (List<String>) -> Unit,
) {
    TextButton(
        onClick = { onAdd(picked.toList()) },
        enabled = picked.isNotEmpty(),
    ) { Text("Add") }
}
