/*
 * Lays out the answer dialog's body as the question text above a multi-line input that is bound to
 * the shared answer holder. Every edit is written back to that holder, and the Send button reads
 * the same holder, so its enabled state follows the field.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.Ask

/**
 * Returns a lambda instead of acting at once, so the result can be passed straight in as an
 * onClick handler.
 */
internal fun dismissAnswer(answering: MutableState<Ask?>): () -> Unit = { answering.value = null }

/** Body of the answer dialog: the question and the answer input. */
internal class AskAnswerField(private val ask: Ask, private val tDelegate: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Column {
            Text(ask.text, style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(8.dp))
            // A 1200-character paste keeps only its first 1000 characters, and that value is what
            // the holder stores.
            OutlinedTextField(
                tDelegate.value,
                // answers are capped at 1000 characters
                { tDelegate.value = it.take(1000) },
                Modifier.fillMaxWidth().heightIn(min = 110.dp),
                placeholder = { Text("Your answer") }
            )
        }
    }
}
