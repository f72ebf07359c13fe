/*
 * Builds the editable body of the text dialog: optional prose above a full-width text field bound
 * to caller-owned state. TextDialogConfirmButton reads that same state when saving. Constructor
 * flags choose single or multi-line input, the keyboard type and whether a label is drawn.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp

/** Body for [TextDialog]: optional prose then a single-line (or multi-line) field. */
internal class TextDialogField(
    private val body: String?,
    private val label: String,
    private val singleLine: Boolean,
    private val numeric: Boolean,
    private val v: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier) {
            // A null body drops both the text and its 12 dp spacer, so the field sits at the top.
            if (body != null) {
                Text(body, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(12.dp))
            }
            TextField(
                value = v.value,
                onValueChange = { v.value = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = singleLine,
                minLines = if (singleLine) 1 else 3,
                label = if (label.isNotEmpty()) ({ TextDialogFieldLabel(label).invoke() }) else null,
                keyboardOptions =
                    if (numeric) KeyboardOptions(keyboardType = KeyboardType.Number) else KeyboardOptions.Default,
            )
        }
    }
}
