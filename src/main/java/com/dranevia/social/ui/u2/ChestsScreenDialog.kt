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
    // The icon has no content description because the text label already names the action.
    ExtendedFloatingActionButton(
        text = { Text("New chest") },
        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
        onClick = { showEditor.value = true },
    )
}
