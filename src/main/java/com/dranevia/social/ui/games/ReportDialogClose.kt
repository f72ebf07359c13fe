/*
 * Renders a button whose click calls onDone(false) straight from the click handler, with no
 * coroutine and no submission, so closing never touches the chosen reason or note.
 */
package com.dranevia.social.ui.games

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

// Dismiss button of the report dialog: closes it with onDone(false).
class ReportDialogClose(
    private val onDone: (Boolean) -> Unit,
) : @Composable () -> Unit {
    companion object {
        fun dismiss(onDone: (Boolean) -> Unit) { onDone(false) }
    }
    @Composable
    override operator fun invoke() {
        TextButton(onClick = { dismiss(onDone) }) {
            Text("Cancel")
        }
    }

}
