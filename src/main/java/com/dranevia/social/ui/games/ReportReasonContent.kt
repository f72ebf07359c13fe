/*
 * Edits two state holders that the caller owns. Tapping a reason row or its radio button writes
 * that reason's key, such as "scam", into reason, and typing writes the note into text. Because
 * both holders come from outside, the selection and note stay with the caller rather than inside
 * this composable, and each change recomposes the rows that read them.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Body of the report dialog: one radio row per reason, then a note field
// limited to 300 characters.
class ReportReasonContent(
    private val reason: MutableState<String>,
    private val text: MutableState<String>,
) : @Composable () -> Unit {
    companion object {
        /**
         * The row click calls this and the radio button calls chooseReason; both store the same
         * key, so a tap anywhere on the row selects that reason.
         */
        fun selectReason(reason: MutableState<String>, s: String) { reason.value = s }

        fun chooseReason(reason: MutableState<String>, s: String) { reason.value = s }

        /**
         * Over-long input is cut rather than refused: pasting 350 characters keeps the first 300,
         * and shorter input is stored unchanged.
         */
        fun updateText(text: MutableState<String>, s: String) { text.value = s.take(300) }
    }
    @Composable
    override operator fun invoke() {
        Column {
            val reasons = listOf(
                "broken" to "Doesn't work",
                "offensive" to "Offensive or hurtful",
                "scam" to "Scam or tricks people",
                "copyright" to "Copies someone else's work",
                "other" to "Something else",
            )
            for (r in reasons) {
                Row (verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(
                        onClick = { selectReason(reason, r.first) },
                    ).padding(8.dp),
                ) {
                    // Selection compares the stored key, not the shown label, so a reason value
                    // that matches none of the five keys leaves every radio button unselected.
                    RadioButton(selected = reason.value == r.first,
                        onClick = { chooseReason(reason, r.first) })
                    Text(r.second)
                }
            }
            OutlinedTextField(
                value = text.value,
                onValueChange = { updateText(text, it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Note") },
            )
        }
    }

}
