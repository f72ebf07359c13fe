/*
 * Returns the new-list confirm button as a composable lambda, disabled while the name is blank.
 * onCreate gets the trimmed name and only the first element of the visibility pair.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Confirm button of the new-list dialog; passes the trimmed name and the chosen visibility. */
internal fun newCurrentDialogConfirmButton(
    onCreate: (String, String) -> Unit,
    name: MutableState<String>,
    vis: MutableState<Pair<String, String>>,
): @Composable () -> Unit = {
    TextButton(
        onClick = { onCreate(name.value.trim(), vis.value.first) },
        enabled = !name.value.isBlank(),
    ) {
        Text("Create")
    }
}
