/*
 * Shows a modal dialog for tuning the community hide count and whether reporters are told the
 * outcome. Both values live in local Compose state seeded from communityHideThreshold() and
 * communityTellReporters(). The slider and switch write to that state; the confirm button saves it
 * through saveSettingsAction when canEdit is true and otherwise calls onDismiss, as dismissal does.
 * When canEdit is false, both controls are disabled and a notice appears.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/**
 * Modal owner panel for community-check tuning; only the owner may edit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsDialog(canEdit: Boolean, onDismiss: () -> Unit) {
    // Seeded once when the dialog enters composition; remember keeps the slider value across
    // recompositions, so moving it does not re-read the threshold.
    val count = remember { mutableFloatStateOf(communityHideThreshold().toFloat()) }
    var n by count
    val tellState = remember { mutableStateOf(communityTellReporters()) }
    var tell by tellState
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { if (canEdit) scope.launch { saveSettingsAction(count, tellState, ctx, {}, onDismiss) } else onDismiss() }) { Text(Strings.ok) } },
        text = {
            Column {
                // Re-derived from n on each recomposition: 0 shows the off message, and any other
                // value, such as 5, is spliced into the sentence.
                Text(
                    if (n.toInt() == 0) "Off — reported things stay up until a moderator decides."
                    else "Hide a post, comment, Bulletin, question, channel, game or group message " +
                        "after ${n.toInt()} different people report it. Accounts are never hidden automatically.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                // steps = 19 puts 19 stops between the ends of 0..20, so the thumb snaps to the 21
                // whole numbers 0 through 20 and toInt() loses nothing.
                Slider(
                    value = n,
                    onValueChange = { n = it },
                    enabled = canEdit,
                    valueRange = 0f..20f,
                    steps = 19,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the label the leftover width, which pushes the switch to
                    // the end of the row.
                    Text("Tell reporters the outcome", modifier = Modifier.weight(1f))
                    Switch(checked = tell, onCheckedChange = { tell = it }, enabled = canEdit)
                }
                if (!canEdit) {
                    Text(
                        "Only the owner can change these.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        },
    )
}
