/*
 * Renders a radio list for choosing one visibility value. Each option pairs a stored value with
 * the label shown, and the chosen value lives in a state object that the caller owns and reads
 * back.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** The visibility choices of the post visibility dialog; tapping a row or its radio picks that value. */
@Composable
internal fun VisibilityOptions(opts: List<Pair<String, String>>, pickState: MutableState<String>) {
    // Delegating to pickState means every assignment below writes straight into the caller's
    // state. The choice therefore survives recomposition of this list and can be read outside it.
    var pick by pickState
    Column {
        for ((value, label) in opts) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { pick = value }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row and the radio set the same value, so a tap anywhere on the row selects
                // it. An option is checked only when its value equals the current pick, so options
                // with the same value would be checked together.
                RadioButton(
                    selected = pick == value,
                    onClick = { pick = value },
                )
                Text(label, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
