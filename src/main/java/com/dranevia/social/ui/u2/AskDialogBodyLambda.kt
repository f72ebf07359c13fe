/*
 * Lays out the ask dialog fields in one column and writes edits straight into the caller's text
 * and showName states, which the send button reads when tapped.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Ask dialog content: optional prompt, question field capped at 300 characters and the "Show my name" switch.
@Composable
internal fun AskDialogBody(text: MutableState<String>, showName: MutableState<Boolean>, prompt: String) {
    Column {
        // A blank prompt drops both its text and the 8 dp spacer, so the field starts at the top.
        if (prompt.isNotBlank()) {
            Text(
                prompt,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(8.dp))
        }
        // Edits are cut short rather than rejected. Pasting 350 characters keeps the first 300,
        // and the counter then reads 300/300.
        OutlinedTextField(
            value = text.value,
            onValueChange = { v ->
                text.value = v.take(300)
            },
            placeholder = { Text("Ask a question") },
            supportingText = { Text("${text.value.length}/300") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 100.dp),
        )
        // Weight 1 on the label lets it fill the row, which pushes the switch to the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Show my name", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Switch(showName.value, { v -> showName.value = v })
        }
        // The hint follows the switch, so it matches the flag the send button sends. Switch off
        // means the question is sent as anonymous.
        Text(
            if (showName.value) "They'll see who asked." else "Anonymous — they won't see who asked.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
