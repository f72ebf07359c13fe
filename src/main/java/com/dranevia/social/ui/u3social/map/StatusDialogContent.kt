/*
 * Builds the body of the status editor: a hint, an emoji row, a single-line text field with a live
 * counter, and a row of preset idea chips. Every part reads and writes the same two MutableState
 * holders that the caller passes in, so one status draft stays in step across all of them. Typed
 * text goes through setStatusText before it is stored, which keeps the draft within the counter's
 * 40-character limit.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal class StatusDialogContent(
    private val emojiDelegate: MutableState<String>,
    private val textDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                "Shows on your pin for 24 hours.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The emoji row and the idea chips share emojiDelegate, so picking a preset also
                // changes the emoji shown as chosen here.
                StatusEmojiFlow(emojiDelegate)(this)
            }
            // Each edit, including a paste, is normalised before it is stored. The field therefore
            // never holds a newline or more than 40 characters.
            OutlinedTextField(
                value = textDelegate.value,
                onValueChange = { setStatusText(textDelegate, it) },
                modifier = Modifier.fillMaxWidth(),
                label = `ComposableSingletons$RippleTideMapKt`.`lambda-15`,
                supportingText = { StatusCounterLambda(textDelegate)() },
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
            )
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                StatusIdeasFlow(emojiDelegate, textDelegate)(this)
            }
        }
    }

    private companion object {
        /**
         * Newlines are replaced before truncating, so "Beach\nday" is stored as "Beach day".
         * take(40) counts UTF-16 chars, as the counter's length does, so an emoji outside the
         * basic plane uses two of the 40.
         */
        fun setStatusText(
            textDelegate: MutableState<String>,
            newValue: String,
        ) {
            // Newlines become spaces and the status is capped at 40 characters.
            textDelegate.value = newValue.replace("\n", " ").take(40)
        }
    }
}
