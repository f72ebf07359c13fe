/*
 * Cancel button of the rename dialog: clearing the shared flag is its only effect, so no request
 * is sent and whatever was typed stays in the text state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Cancel button of the rename dialog on the sound page. */
private class RenameCancelButton(
    private val rename: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        Button(onClick = { cancelRename(rename) }) { Text("Cancel") }
    }

    private companion object {

        fun cancelRename(rename: MutableState<Boolean>) {
            rename.value = false
        }
    }
}
