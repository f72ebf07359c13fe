/*
 * Shows the developer-only screen for reviewing games. It loads the review queue (builds waiting
 * for review, reported games and storage) and, for owner accounts, the game settings, and renders
 * them as one lazy list. Every server action goes through reviewScreenAct, which bumps a counter on
 * success; the counter is the key of the load effect, so each action re-fetches the whole screen.
 * Rejection is a two-step flow: the Reject button stores the target ids and a dialog composed after
 * the list collects a note before posting.
 */
package com.dranevia.social.ui.games

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.u4.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs a review action; success bumps [tick] (reloading the screen), failure shows a toast. */
internal fun reviewScreenAct(scope: CoroutineScope, tick: MutableState<Int>, ctx: Context, block: suspend () -> Unit) {
    scope.launch { runCatching { block() }.onSuccess { tick.value++ }.onFailure { Toast.makeText(ctx, it.friendly(), Toast.LENGTH_SHORT).show() } }
}

/* ---------- review queue ---------- */

@Composable fun ReviewScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val cs = MaterialTheme.colorScheme
    // Stays null until the first load succeeds.
    val data = remember { mutableStateOf<Map<String, Any?>?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    val settings = remember { mutableStateOf<Map<String, Any?>?>(null) }
    val rejecting = remember { mutableStateOf<Pair<String, String>?>(null) } // (gameId, buildId)
    val tick = remember { mutableStateOf(0) }

    LaunchedEffect(tick.value) {
        runCatching { Api.map(WaveStore.queue()) }.onSuccess { data.value = it }.onFailure { err.value = it.friendly() }
        if (GamesApp.owner) runCatching { Api.map(Api.get("/v1/dev/games/settings")) }.onSuccess { settings.value = it }
    }

    Column(Modifier.fillMaxSize()) {
        BackBar("Game review")
        if (!GamesApp.dev) { EmptyState("Not available", "This page is only for accounts with developer access."); return@Column }
        val d = data.value
        if (d == null) {
            if (err.value != null) EmptyState("Couldn't load", err.value) else Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return@Column
        }
        val pending = list(d["items"]).map { map(it) }
        val reported = list(d["reported"]).map { map(it) }
        LazyColumn(contentPadding = PaddingValues(bottom = 32.dp)) {
            settings.value?.let { s -> if (GamesApp.owner) item { ReviewSettingsList(s, cs, scope, ctx, settings, tick) } }
            item { ReviewPendingLabel(pending) }
            if (pending.isEmpty()) item { Text("Nothing to review. 🌊", modifier = Modifier.padding(horizontal = 16.dp), color = cs.onSurfaceVariant) }
            pending.forEach { p ->
                val game = WaveGame.fromServer(map(p["game"])) ?: return@forEach
                val build = map(p["build"])
                val bid = str(build["id"]) ?: ""
                item {
                    GameRow(game) {
                        Row {
                            TextButton(onClick = { reviewScreenAct(scope, tick, ctx, ReviewSuspendAction(game, bid)) }) { Text("Approve") }
                            TextButton(onClick = { rejecting.value = game.id to bid }) { Text("Reject", color = cs.error) }
                        }
                    }
                    str(build["notes"])?.takeIf { it.isNotBlank() }?.let {
                        Text("“$it”", Modifier.padding(horizontal = 16.dp), color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            item { SectionLabel("Reported (${reported.size})", modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 8.dp)) }
            if (reported.isEmpty()) item { Text("No reports.", modifier = Modifier.padding(horizontal = 16.dp), color = cs.onSurfaceVariant) }
            reported.forEach { r ->
                val game = WaveGame.fromServer(map(r["game"])) ?: return@forEach
                item { GameRow(game) { ReviewScreenReasons(map(r["reasons"]), cs, game, scope, ctx, tick) } }
            }
        }
    }
    val rej = rejecting.value
    if (rej != null) {
        val (gid, bid) = rej
        // Remembered inside the if branch, so each new rejection starts with an empty note.
        val note = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { rejecting.value = null },
            confirmButton = {
                TextButton(onClick = { rejecting.value = null; reviewScreenAct(scope, tick, ctx, UpdateNoteSuspend(gid, bid, note)) }) { Text("Reject") }
            },
            dismissButton = { TextButton(onClick = { rejecting.value = null }) { Text("Back") } },
            title = { Text("Reject build") },
            text = { NoteField(note) },
        )
    }
}
