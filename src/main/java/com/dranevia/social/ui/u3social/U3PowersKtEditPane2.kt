/*
 * Lays out an editing pane inside a DevSection: a row of kind chips, a single-line value field
 * with a submit icon, a reason field and an error line. All state is hoisted into the MutableState
 * parameters, so the caller owns and sees every edit, and the chips and the submit icon share the
 * same kind and target states and the scope remembered here.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Chip + number input + reason + submit pane. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EditPane(
    kinds: List<Pair<String, String>>,
    kind: MutableState<String>,
    target: MutableState<Map<String, Any?>?>,
    input: MutableState<String>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    reason: MutableState<String>,
) {
    // The scope survives recomposition and is cancelled when the pane leaves the composition, so
    // work launched by the submit icon ends with the pane.
    val scope = rememberCoroutineScope()

    DevSection {
        // Kind chooser chips.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per kind; an empty list renders an empty row.
            EditPaneKinds(kinds, kind, target)
        }

        Spacer(Modifier.height(8.dp))

        // Number input with a submit icon.
        val inp = input.value
        OutlinedTextField(value = inp, onValueChange = { input.value = it}, modifier = Modifier.fillMaxWidth(), label = { editPaneInputLabel(kind) }, trailingIcon = { editPaneSubmitIcon(scope, input, busy, error, kind, target) }, singleLine = true)

        // Reason input, capped at 300 characters; used as the reset reason.
        val rsn = reason.value
        // take(300) also trims pasted text, so a 350-character paste keeps only its first 300
        // characters.
        OutlinedTextField(value = rsn, onValueChange = { reason.value = it.take(300) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = { EditPaneReasonLabel() }, singleLine = true)

        val err = error.value
        // The line is drawn only while error holds a message; setting error back to null removes
        // it.
        if (err != null) Text(err, modifier = Modifier.padding(top = 6.dp), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}
