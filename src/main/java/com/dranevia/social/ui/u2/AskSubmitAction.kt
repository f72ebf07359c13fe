/*
 * Builds the answer dialog's Send button, which is enabled only while the answer has
 * non-whitespace text. A click clears the answering state first, then hands the answer call to act
 * along with the reload counter and context.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Confirm button of the answer dialog: closes it and sends the trimmed answer. */
internal class AskSubmitAction(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val ask: Ask,
    private val tDelegate: MutableState<String>,
    private val answeringDelegate: MutableState<Ask?>,
    private val reloadDelegate: MutableIntState
) {
    @Composable
    operator fun invoke() {
        val enabled = tDelegate.value.isNotBlank()
        // answerAsk gets the text holder, not a copy of its value, so it sends whatever the holder
        // contains when the call runs.
        val send: () -> Unit = {
            answeringDelegate.value = null
            act(scope, reloadDelegate, ctx) { answerAsk(ask, tDelegate) }
        }
        TextButton(onClick = send, enabled = enabled) { Text("Send") }
    }
}
