/*
 * Renders a button whose click calls onDone(false) straight from the click handler, with no
 * coroutine and no submission, so closing never touches the chosen reason or note.
 */
package com.dranevia.social.ui.games

import M0.T3_2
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
        T3_2.k(onClick = { dismiss(onDone) }) {
            reportDialogLambda15()
        }
    }

}
