/*
 * Builds the answer dialog's Cancel button, which clears the answering state so that nothing is
 * sent.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.Ask

/** Dismiss button of the answer dialog. */
internal class AskDismissAction(private val answering: MutableState<Ask?>) {
    @Composable
    operator fun invoke() { TextButton(onClick = dismissAnswer(answering)) { Text("Cancel") } }
}
