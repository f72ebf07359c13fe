/*
 * Floating button that only sets the shared showEditor flag to true; the owner of that state
 * decides when the editor opens and when it closes.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Opens the "create chest" flow. */
@Composable
internal fun CreateChestButton(
    showEditor: MutableState<Boolean>,
) {
    // Material clears the text's semantics in this button, so the icon carries its label.
    ExtendedFloatingActionButton(
        text = { Text("New chest") },
        icon = { Icon(Icons.Filled.Add, contentDescription = "New chest") },
        onClick = { showEditor.value = true },
    )
}
