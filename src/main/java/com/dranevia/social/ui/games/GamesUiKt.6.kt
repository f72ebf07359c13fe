/*
 * Shows a developer-only screen for reviewing game builds. It loads a review payload and, for
 * owner accounts, the global game settings. It then renders them as one lazy list with four parts:
 * a read-only settings card, per-game analytics cards, garden cards and the pending build queue.
 * Every server action goes through one helper that bumps a counter on success. The counter is the
 * key of the load effect, so each successful approve, reject, promote or pin re-fetches the whole
 * screen. Rejection is a two-step flow: the Reject button stores the target ids and a dialog
 * composed after the list collects a note before posting.
 */
package com.dranevia.social.ui.games

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.launch
import org.json.JSONObject

/* ---------- review queue + analytics ---------- */

@Composable fun ReviewScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val c = MaterialTheme.colorScheme
    // Holds the parsed review payload. Its "games", "garden" and "queue" entries feed the three
    // list parts below, and it stays null until the first load succeeds.
    var data by remember { mutableStateOf<Map<String, Any?>?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    var settings by remember { mutableStateOf<Map<String, Any?>?>(null) }
    var rejecting by remember { mutableStateOf<Pair<String, String>?>(null) } // (gameId, buildId)
    // Only changed by act on success. Its value has no meaning beyond being a new key for the
    // LaunchedEffect below.
    var tick by remember { mutableIntStateOf(0) }

    // Runs the request in the composition's scope. Success increments tick to force a reload, and
    // failure shows the friendly message as a toast instead of touching err, so a failed action
    // leaves the current list on screen.
    fun act(block: suspend () -> Unit) = scope.launch { runCatching { block() }.onSuccess { tick++ }.onFailure { toast(ctx, it.friendly()) } }

    // Runs on first composition and again whenever tick changes. A failed reload sets err but
    // keeps any earlier data, so err is only visible while data is still null. A settings fetch
    // failure is ignored, leaving settings at its previous value.
    LaunchedEffect(tick) {
        runCatching { Api.map(WaveStore.queue()) }.onSuccess { data = it }.onFailure { err = it.friendly() }
        if (GamesApp.owner) runCatching { Api.map(Api.get("/v1/dev/games/settings")) }.onSuccess { settings = it }
    }

    Column(Modifier.fillMaxSize().background(c.background)) {
        BackBar("Game review")
        // return@Column leaves only the Column content. The rejection dialog further down is still
        // composed.
        if (!GamesApp.dev) { EmptyState("Not available", "This page is only for accounts with developer access."); return@Column }
        val d = data
        if (d == null) {
            // Null data with no error means the first load is still in flight, so a spinner is
            // shown; otherwise the error text is shown.
            if (err != null) EmptyState("Couldn't load", err!!) else Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        LazyColumn(contentPadding = PaddingValues(bottom = 32.dp)) {
            // Global settings (OWNER)
            if (GamesApp.owner && settings != null) {
                item {
                    U4GlassCard(radius = 22.dp) {
                        SectionHeader("Game settings")
                        // settings is a delegated local var, so Kotlin cannot smart-cast it after
                        // the null check above and an explicit cast is used instead.
                        @Suppress("UNCHECKED_CAST") val s = settings as Map<String, Any?>
                        SettingsRow("Canary URL", s, "canaryUrl")
                        SettingsRow("experiments enabled", s, "experimentsEnabled")
                        SettingsRow("showDevTools", s, "showDevTools")
                        SettingsRow("allowNaked", s, "allowNaked")
                        SettingsRow("allowWebview", s, "allowWebview")
                        Text("Edit via scripts/wave-games-settings.mjs (preserves versioning).", color = c.onSurfaceVariant, fontSize = 11.sp, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
                    }
                }
            }
            // Live analytics
            list(d["games"]) { g ->
                item {
                    U4GlassCard(radius = 22.dp) {
                        SectionHeader(g["name"]?.str ?: "Game")
                        KV("Status", g["status"]); KV("Build", g["build"]); KV("Minimum app", g["minApp"]); KV("Tracking", g["logSessions"])
                        KV("Sessions", g["sessions"]); KV("Players", g["players"]); KV("Duration", "${g["durationSec"]}s"); KV("Crash rate", "${g["crashRate"]}")
                        Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(Lucide.Chart, null, tint = c.primary, modifier = Modifier.size(16.dp)); Spacer(Modifier.width(6.dp))
                            Text(g["id"]?.str ?: "", color = c.onSurfaceVariant, fontSize = 11.sp, modifier = Modifier.weight(1f)); BlackGlassPill("Full stats", onClick = { act { Api.post("/v1/dev/games/${g["id"]?.str}/pinBuild", JSONObject().put("buildId", g["build"])) } }, height = 32.dp)
                        }
                    }
                }
            }
            // The `== true` makes a missing or non-list "garden" value count as empty, so no
            // header is drawn for it.
            if ((d["garden"] as? List<*>)?.isNotEmpty() == true) item { SectionHeader("The Wave garden") }
            list(d["garden"]) { g ->
                item { ReviewGameCard(wg(g), contained = false) { id, b -> act { Api.post("/v1/dev/games/$id/builds/$b/promote") } } }
            }
            // Pending queue
            item { SectionHeader("Awaiting review") }
            list(d["queue"]) { build ->
                item {
                    // Keys are converted with str so the String lookups below match. If "game" is
                    // absent, gameObj is null and gameId falls back to an empty string.
                    val gameObj = (build["game"] as? Map<*, *>)?.mapKeys { (k, _) -> k.str }
                    val gameId = gameObj?.get("id")?.str ?: ""
                    val bid = build["id"]?.str ?: ""
                    U4GlassCard(radius = 22.dp) {
                        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(gameObj?.get("name")?.str ?: "", color = c.onSurface, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                            StatusChip(build["status"]?.str ?: "pending", c.tertiary.copy(alpha = .17f), c.tertiary)
                        }
                        Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            KV("version", "${build["version"]} · ${build["osFloor"]}+")
                            KV("bundle", "${build["bundleBytes"]} bytes")
                            KV("acronym", gameObj?.get("acronym")?.str ?: "")
                            Box(Modifier.fillMaxWidth().padding(top = 6.dp)) {
                                // The build id is passed first and the game id second.
                                PrimaryButton("Build this game", onClick = { emit(BuildGame(bid, gameId)) }, height = 40.dp)
                            }
                        }
                        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            PrimaryButton("Approve", onClick = { act { Api.post("/v1/dev/games/$gameId/builds/$bid/approve") } }, modifier = Modifier.weight(1f), height = 40.dp)
                            // Only records the target pair. Nothing is sent until the dialog's
                            // confirm button is pressed.
                            GlassButton("Reject", onClick = { rejecting = gameId to bid }, modifier = Modifier.weight(1f), height = 40.dp)
                        }
                    }
                }
            }
        }
    }
    // Copied into a local val so the pair can be destructured without re-reading the state during
    // this composition.
    val rej = rejecting
    if (rej != null) {
        val (gid, bid) = rej
        // Remembered inside the if branch, so the note is forgotten when the dialog closes and
        // each new rejection starts with an empty reason.
        var note by remember { mutableStateOf("") }
        // The dialog is cleared before the request is launched, so it closes at once. A failure
        // only toasts, and a success reloads the queue through tick.
        AlertDialog(
            onDismissRequest = { rejecting = null },
            confirmButton = {
                TextButton(onClick = { rejecting = null; act { Api.post("/v1/dev/games/$gid/builds/$bid/reject", JSONObject().put("note", note)) } }) { Text("Reject") }
            },
            dismissButton = { TextButton(onClick = { rejecting = null }) { Text("Back") } },
            title = { Text("Reject build", fontWeight = FontWeight.SemiBold, fontSize = 16.sp) },
            text = { U4Field(note, { n -> note = n }, "Reason (sent to dev)", minLines = 3, modifier = Modifier.fillMaxWidth().height(90.dp)) },
        )
    }
}

/**
 * Draws one read-only settings entry: the raw value as text plus a disabled switch with no change
 * handler. The switch is on only when the value is exactly Boolean true. For example, a URL string
 * shows as text with the switch off, and a missing key shows the text "null".
 */
@Composable private fun SettingsRow(label: String, s: Map<String, Any?>, key: String) {
    val c = MaterialTheme.colorScheme
    Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) { Text(label, color = c.onSurface, fontSize = 13.sp); Text("${s[key]}", color = c.onSurfaceVariant, fontSize = 12.sp, maxLines = 1) }
        Switch(checked = s[key] == true, onCheckedChange = null, enabled = false)
    }
}
