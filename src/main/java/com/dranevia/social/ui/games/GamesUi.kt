/*
 * Builds the Compose pieces of a game review screen: a column with a report count and Clear
 * buttons (show or hide, clear scores), a settings list with an upload-pause switch and storage-quota presets, and a header
 * that counts pending items. Every button passes a block that calls WaveStore to reviewScreenAct,
 * along with the same scope, tick and context. Settings changes then write the returned map into
 * settingsState, so the caller can redraw from it.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.long_
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SwitchRow

/**
 * Joins the entry key and the long_ form of its value with one space; for example, key "spam"
 * gives "spam " followed by that value.
 */
fun reviewReasonText(entry: Map.Entry<String, Any?>): String =
    "${entry.key} ${long_(entry.value)}"

@Composable
fun ReviewScreenReasons(
    reasons: Map<String, Any?>,
    cs: ColorScheme,
    game: WaveGame,
    scope: kotlinx.coroutines.CoroutineScope,
    ctx: Context,
    tick: MutableState<Int>
) {
    // Only the "reports" key of reasons is read here.
    val reportsText = "${long_(reasons["reports"])} reports"

    Column(horizontalAlignment = Alignment.End) {
        Text(reportsText, color = cs.error, style = MaterialTheme.typography.labelMedium)
        Row {
            if (game.status == "hidden") {
                TextButton(onClick = {
                    reviewScreenAct(scope, tick, ctx) { WaveStore.setStatus(game.id, true) }
                }) {
                    Text("Show")
                }
            } else {
                TextButton(onClick = {
                    reviewScreenAct(scope, tick, ctx) { WaveStore.setStatus(game.id, false, "moderator") }
                }) {
                    Text("Hide")
                }
            }

            TextButton(onClick = {
                reviewScreenAct(scope, tick, ctx) { WaveStore.clearScores(game.id) }
            }) {
                Text("Clear")
            }
        }
    }
}

@Composable
fun ReviewSettingsList(
    settings: Map<String, Any?>,
    cs: ColorScheme,
    scope: kotlinx.coroutines.CoroutineScope,
    ctx: Context,
    settingsState: MutableState<Map<String, Any?>?>,
    tick: MutableState<Int>
) {
    // Only a literal Boolean true counts as paused, so a missing key, null or any other value
    // leaves the switch off.
    val paused = settings["paused"] == true

    SwitchRow(
        title = "Pause game uploads",
        checked = paused,
        onCheckedChange = { on ->
            reviewScreenAct(scope, tick, ctx) {
                // The new map replaces settingsState only when Api.map returns non-null; otherwise
                // the earlier settings stay on screen.
                Api.map(WaveStore.settings(paused = on, quotaMb = null))?.let { settingsState.value = it }
            }
        },
        subtitle = "Owner only. Everyone else gets “uploads are paused”."
    )

    Text(
        "Per-person storage: ${long_(settings["quotaMB"])}" + " MB",
        Modifier.padding(horizontal = 16.dp),
        color = cs.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )

    // Each preset button sends its megabyte value (30, 60 or 120) as quotaMB and stores the
    // returned settings the same way as the pause switch.
    Row(Modifier.padding(horizontal = 12.dp)) {
        listOf(30, 60, 120).forEach { mb ->
            TextButton(onClick = {
                reviewScreenAct(scope, tick, ctx) {
                    Api.map(WaveStore.settings(paused = null, quotaMb = mb))?.let { settingsState.value = it }
                }
            }) {
                Text("$mb MB")
            }
        }
    }
}

@Composable
fun ReviewPendingLabel(pending: List<Map<String, Any?>>) {
    // The count is the list size, so an empty list shows "(0)".
    SectionLabel("Waiting for review (${pending.size})", Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}
