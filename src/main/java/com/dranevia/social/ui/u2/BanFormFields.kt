/*
 * Renders the ban form as a stateless view over four states owned by the caller: username, reason,
 * ban length in days, and a purge flag. Each control writes its edits straight back into its
 * state, so the caller reads the final values when it confirms the ban.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun BanDialogContent(
    user: MutableState<String>,
    reason: MutableState<String>,
    days: MutableIntState,
    purge: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Trimming runs on every change, so spaces at either end can never be typed. For example,
        // pasting "  @alice  " stores "alice".
        OutlinedTextField(
            value = user.value,
            // Usernames are kept without the leading "@" and cut to 30 characters
            onValueChange = { user.value = it.trim().removePrefix("@").take(30) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Username") },
            singleLine = true,
        )
        // Tapping a chip overwrites days. If days holds a value outside the presets, no chip shows
        // as selected.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DaysFlowRowContent(days)
        }
        // The reason is free text cut to 200 characters, and it may be left empty.
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it.take(200) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Reason") },
        )
        // Weight gives the text all leftover width, which keeps the switch at the right edge.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Also remove their posts from the last 7 days",
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            Switch(checked = purge.value, onCheckedChange = { purge.value = it })
        }
    }
}
