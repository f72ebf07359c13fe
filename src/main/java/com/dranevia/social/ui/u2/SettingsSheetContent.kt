/*
 * Renders the settings sheet body with two choices: playback speed and quality mode. It keeps no
 * state of its own. The caller passes in the current speed and data-saver flag and gets each pick
 * back through onSpeed or onSaver. Nothing changes on screen until the caller supplies the new
 * value.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip

/**
 * The ColumnScope receiver means this runs inside an enclosing Column. It then lays out its own
 * full-width Column with bottom padding.
 */
@Composable
fun ColumnScope.SettingsSheetContent(
    speed: Float, onSpeed: (Float) -> Unit, dataSaver: Boolean, onSaver: (Boolean) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text("Playback speed", Modifier.padding(horizontal = 20.dp, vertical = 6.dp), style = MaterialTheme.typography.titleMedium)
        // The chips sit in a horizontal scroll, so every entry in SPEEDS stays reachable when the
        // row is wider than the sheet.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A chip shows as selected only on exact Float equality with speed. A speed value not
            // found in SPEEDS leaves every chip unselected.
            SPEEDS.forEach { s -> Chip(speedLabel(s), s == speed, { onSpeed(s) }) }
        }
        Spacer(Modifier.height(16.dp))
        Text("Quality", Modifier.padding(horizontal = 20.dp, vertical = 6.dp), style = MaterialTheme.typography.titleMedium)
        // Each pair maps the saver flag to its label, with false for Auto and true for Data saver.
        listOf(false to "Auto", true to "Data saver").forEach { (saver, label) ->
            Row(Modifier.fillMaxWidth().clickable { onSaver(saver) }
                .padding(horizontal = 12.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The radio button and the whole row both call onSaver with the same flag, so a
                // tap anywhere on the row picks that mode. Tapping the mode already selected still
                // fires the callback.
                RadioButton(selected = dataSaver == saver, onClick = { onSaver(saver) })
                Column(Modifier) {
                    Text(label, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        if (saver) "Doesn't start by itself and loads only a few seconds ahead"
                        else "Plays straight away and buffers ahead for smooth playback",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        Text(
            "Ripple keeps one 540p copy of each long video (about 20 MB for 3 minutes) to stay " +
                "free, so both modes play the same picture — Data saver just uses less data when " +
                "you skip around or stop early.",
            Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
