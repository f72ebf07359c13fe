/*
 * Renders a chat card for a game challenge and holds the state helpers for picking and importing a
 * game archive. The card parses a JSON state string into a map, needs both a game id and a match
 * id, looks the game up locally, and picks a status line from the over flag, the move count and
 * who sent the last update. The import path runs onArchivePicked, then importUpload, which clears
 * the error and server result, sets busy, and launches a coroutine that calls
 * WaveStore.importLocal. The small set helpers only write MutableState values, so the Compose code
 * that reads them recomposes.
 */
package com.dranevia.social.ui.games

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.jsonToAny
import com.dranevia.social.data.long
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Imports a picked archive; stores the imported result, or clears it and shows the error.
private fun importUpload(
    scope: CoroutineScope,
    error: MutableState<String?>,
    fromServer: MutableState<Map<String, Any?>?>,
    busy: MutableState<Boolean>,
    context: Context,
    picked: MutableState<Pair<*, *>?>,
    uri: Uri,
) {
    // Clearing the old error and server result first keeps a stale message or result from showing
    // beside the new import.
    setError(error, null)
    setExtra(fromServer, null)
    setBusy(busy, true)
    scope.launch {
        // runCatching routes any throw from the import into the failure branch, so the busy reset
        // below still runs.
        runCatching { WaveStore.importLocal(context, uri) }
            .onSuccess(fun(result: Pair<*, *>) {
                setPicked(picked, result)
            })
            .onFailure(fun(failure: Throwable) {
                setPicked(picked, null)
                // Uses friendly(failure) when the exception carries no message.
                setError(error, failure.message ?: failure.friendly())
            })
        // Runs after either branch, so busy does not stay true once an import finishes.
        setBusy(busy, false)
    }
}

private fun onArchivePicked(
    scope: CoroutineScope,
    error: MutableState<String?>,
    fromServer: MutableState<Map<String, Any?>?>,
    busy: MutableState<Boolean>,
    context: Context,
    picked: MutableState<Pair<*, *>?>,
    uri: Uri?,
) {
    // A null uri, as when the picker is dismissed, leaves all state untouched.
    if (uri != null) {
        importUpload(scope, error, fromServer, busy, context, picked, uri)
    }
}

/**
 * Pops the current screen, then opens the "mine" screen.
 */
private fun backToMine() {
    GamesApp.back()
    GamesApp.open("mine")
}

private fun pickArchive(launcher: ManagedActivityResultLauncher<Array<String>, Uri?>) {
    // MIME filters for the document picker; the trailing wildcard lets a file be chosen even when
    // its type is reported as something other than zip.
    launcher.launch(arrayOf("application/zip", "application/octet-stream", "application/x-zip-compressed", "*/*"))
}

private fun setDescription(state: MutableState<String>, value: String) {
    // A longer description is cut to its first 500 characters, not rejected.
    state.value = value.take(500)
}

private fun uploadFileCoroutine(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    upload: suspend CoroutineScope.() -> Unit,
) {
    // Busy and error are set before launch, but nothing here resets busy, so the upload block must
    // do it.
    setBusy(busy, true)
    setError(error, null)
    scope.launch(block = upload)
}

private fun setPicked(state: MutableState<Pair<*, *>?>, value: Pair<*, *>?) {
    state.value = value
}

private fun setError(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun setExtra(state: MutableState<Map<String, Any?>?>, value: Map<String, Any?>?) {
    state.value = value
}

private fun setBusy(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun WaveChallengeCard(state: String, senderId: String?, mine: Boolean) {
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    // Keyed on state, so parsing reruns only when the JSON string changes; any throw during
    // parsing yields an empty map, which then fails the game check below.
    val content = remember(state) {
        runCatching { map(jsonToAny(Api.json.parseToJsonElement(state))) }.getOrDefault(emptyMap())
    }

    val gameid = str(content["game"])
    // Without both ids the card cannot open a match, so nothing is drawn.
    if (null == gameid) {
        return
    }
    val matchid = str(content["match"])
    if (null == matchid) {
        return
    }

    // A built-in game is preferred over a snapshot, and the result is remembered per game id; both
    // may be null, so the name, accent and glyph have defaults.
    val game = remember(gameid) { WaveStore.builtin(context, gameid) ?: WaveStore.snapshot(gameid) }
    val name = str(content["name"]) ?: game?.name ?: "Game"
    val moves = long(content["seq"])
    val status = content["status"] == "over"
    val uid = GamesApp.uid

    // Branch order matters: a finished match wins, then seq 0 splits on mine, then the sender is
    // compared with the current uid; for example seq 3 with senderId equal to uid gives "Waiting
    // for their move · move 3".
    val display = when {
        // Missing or blank text falls back to "Match over".
        status -> str(content["text"])?.takeIf { !it.isBlank() } ?: "Match over"
        moves == 0L && mine -> "Challenge sent \u2014 waiting for them"
        moves == 0L -> "You've been challenged!"
        senderId == uid -> "Waiting for their move \u00b7 move " + moves
        else -> "Your move \u00b7 move " + moves
    }

    val accent = Color(game?.accent ?: 0xFF1494B8)
    // Second gradient stop, made by passing the accent and 0.4f to darken.
    val accebt2 = darken(accent, 0.4f)

    Column(Modifier.padding(6.dp).size(220.dp, 280.dp).clip(RoundedCornerShape(20.dp)).background(colors.surfaceContainerLow).clickable {
        // Opens the play screen with the game and match ids joined by a pipe; when games are off,
        // a toast appears instead.
        if (GamesApp.enabled) GamesApp.open("play", "$gameid|$matchid")
        else toast(context, if ("Games is a Brightline beta that isn't on for your account yet. It's out for everyone in Lumen.".isBlank()) "Games isn't on for your account yet" else "Games is a Brightline beta that isn't on for your account yet. It's out for everyone in Lumen.")
    }) {
        Box(Modifier.fillMaxWidth().height(64.dp).background(Brush.verticalGradient(listOf(accent, accebt2))).padding(horizontal = 14.dp), contentAlignment = Alignment.CenterStart) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(game?.glyph ?: "\ud83c\udfae", fontSize = 30.sp)
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(name, style = MaterialTheme.typography.titleMedium, color = Color.White, fontWeight = FontWeight.Bold)
                    Text("Game challenge", style = MaterialTheme.typography.labelSmall, color = Color.White.copy(alpha = 0.8f))
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(14.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(display, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = colors.onSurface)
            // A check icon marks a finished match and a play arrow any other state; the icon has
            // no content description.
            Icon(if (status) Icons.Filled.CheckCircle else Icons.Filled.PlayArrow, null, tint = colors.primary)
        }
    }
}
