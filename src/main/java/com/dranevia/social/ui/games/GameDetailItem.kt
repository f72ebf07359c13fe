/*
 * Shows a game's size and offline note, then a report action for other players' games and a delete
 * action for the author or owner. Both buttons only raise the passed-in flags; they never report
 * or delete anything themselves.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun GameDetailItem(game: WaveGame, cs: ColorScheme, my: MutableState<Map<String, Any?>>, reporting: MutableState<Boolean>, deleting: MutableState<Boolean>) {
    Column(Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
        // The size is divided by 1048576 and shown to one decimal place, so a size of 2621440
        // prints as 2.5 MB.
        Text("Size ${"%.1f".format(game.size / 1048576.0)} MB · runs offline in a sealed player with no internet access.", color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Row(horizontalArrangement = Arrangement.Start) {
            // Reporting is offered only to non-authors who have not already reported. Once the map
            // holds reported = true, the thanks text replaces the button.
            if (game.authorUid != GamesApp.uid && my.value["reported"] != true) {
                TextButton(onClick = { reporting.value = true }) {
                    ReportIcon()
                }
            }
            if (my.value["reported"] == true) Text("Thanks — you reported this game.", Modifier.padding(vertical = 12.dp), color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            // Delete appears for the game's author, or for anyone whenever GamesApp.owner is true.
            if (game.authorUid == GamesApp.uid || GamesApp.owner) {
                TextButton(onClick = { deleting.value = true }) {
                    DeleteIcon()
                }
            }
        }
    }
}

@Composable private fun ReportIcon() = Text("Report")
@Composable internal fun DeleteIcon() = Text("Delete", color = MaterialTheme.colorScheme.error)
