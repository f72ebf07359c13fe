/*
 * The Games section in one file: the page router and home (GamesRoute, GamesHome, GamesTab), the
 * players' list, the game page with its leaderboard and challenge picker, upload, My games, the
 * developer review screen, the chat's challenge card and the small tiles, rows and chips they share.
 */
package com.dranevia.social.ui.games

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material.icons.rounded.RateReview
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.jsonToAny
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SwitchRow
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u4.AlertDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/*
 * Builds the Compose pieces of a game review screen: a column with a report count and Clear
 * buttons (show or hide, clear scores), a settings list with an upload-pause switch and storage-quota presets, and a header
 * that counts pending items. Every button passes a block that calls WaveStore to reviewScreenAct,
 * along with the same scope, tick and context. Settings changes then write the returned map into
 * settingsState, so the caller can redraw from it.
 */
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
                TextButton(onClick = ShowGameAction(game, scope, tick, ctx)) {
                    Text("Show")
                }
            } else {
                TextButton(onClick = HideGameAction(game, scope, tick, ctx)) {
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

/*
 * Shows a searchable, sortable list of player-made games and the row used to draw each one.
 * CommunityScreen keeps the sort and the query as saved state and reloads through
 * WaveStore.library whenever either changes. It then shows a spinner, an empty state or the list,
 * depending on the nullable result. GameRow lays out a tile, a title and a joined subtitle, and
 * opens the game page on a tap.
 */
@Composable fun CommunityScreen() {
    var sort by rememberSaveable { mutableStateOf("new") }
    var query by rememberSaveable { mutableStateOf("") }
    // Plain remember, not saveable, so after recreation this starts at null and the spinner shows
    // until the effect reloads.
    var list by remember { mutableStateOf<List<WaveGame>?>(null) }
    // Debounce typed queries; load immediately when the query is blank.
    LaunchedEffect(sort, query) {
        // Each key change cancels the running effect, so a keystroke within 300 ms cancels the
        // pending load and only the last query is fetched.
        delay(if (query.isBlank()) 0L else 300L)
        // Any failure becomes an empty list, so the empty state shows instead of an endless
        // spinner. The list is never reset to null here, so earlier results stay on screen while a
        // new query waits.
        list = try { WaveStore.library(sort, query) } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (_: Throwable) { emptyList() }
    }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        BackBar("Made by players")
        OutlinedTextField(
            value = query,
            onValueChange = { query = it.take(40) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            placeholder = { Text("Search") },
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
        )
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Chip("New", sort == "new", { sort = "new" })
            Chip("Popular", sort == "popular", { sort = "popular" })
        }
        // A local copy lets the null and empty checks smart-cast, which the delegated property
        // does not allow.
        val games = list
        // Rows are keyed by id, so ids must be unique within the list.
        when {
            games == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            games.isEmpty() -> EmptyState("No games here yet", "Player-made games appear after a review.")
            else -> LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) { items(games, key = { it.id }) { GameRow(it) } }
        }
    }
}

/**
 * The extra slot is drawn at the trailing end of the row and is empty by default.
 */
@Composable fun GameRow(game: WaveGame, extra: @Composable () -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth().clickable { GamesApp.open("game", game.id) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WaveTile(game, Modifier.size(56.dp), 16)
        Spacer(Modifier.width(12.dp))
        // Weight gives the text column all leftover width, which keeps extra visible while long
        // names are cut with an ellipsis.
        Column(Modifier.weight(1f)) {
            Text(game.name, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // With author "abc", no players label and 12 plays, this gives "@abc · 12 plays". With
            // all of these absent and 0 plays, it gives an empty line.
            val sub = listOfNotNull(game.authorUsername?.let { "@$it" }, game.playersLabel, if (game.plays > 0L) "${game.plays} plays" else null).joinToString(" · ")
            Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        }
        extra()
    }
}

/*
 * Decides which Games page to show from a page name and a string argument, and builds parts of the
 * Games home screen. GamesRoute starts a store load, then checks GamesApp.enabled before any page
 * is shown, then dispatches on the page name. The home actions and the promo card move between
 * pages only by calling GamesApp.open with one of the page names the route handles, so any rename
 * must change both places.
 */
// ── Games front door ────────────────────────────────────────────────────────────────────────
//
// A small page router over the Games section:
//   home / ""  — GamesHome.
//   players    — CommunityScreen.
//   mine       — MyGamesScreen.
//   review     — ReviewScreen.
//   upload     — UploadScreen, with the argument if it isn't blank.
//   game       — GameScreen for the argument.
//   play       — WavePlayerScreen; the argument is "gameId|gameUrl|name".
// Any other page falls back to GamesHome.
@Composable
fun GamesRoute(page: String, arg: String) {
    val ctx = LocalContext.current
    // With Unit as the key, the load runs once when the route enters composition. It does not
    // rerun when only page or arg change, and it starts even when the gate below blocks every
    // page.
    LaunchedEffect(Unit) { WaveStore.load(ctx) }
    // Route-level gate: when Games isn't enabled for this account, show an empty state
    // instead of any page.
    if (!GamesApp.enabled) {
        // Shown in place of every page, including home, whenever GamesApp.enabled is false.
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            BackBar("Games")
            EmptyState("Games is a beta", "Games is a Ripple beta that isn't on for your account yet. It's out for everyone in Sonar.")
        }
        // The early return keeps the page dispatch below from running for accounts that are not
        // enabled.
        return
    }
    when (page) {
        "players" -> CommunityScreen()
        "mine" -> MyGamesScreen()
        "review" -> ReviewScreen()
        "upload" -> UploadScreen(arg.ifBlank { null })
        "game" -> GameScreen(arg)
        "play" -> {
            val parts = arg.split('|')
            val gameId = parts[0]
            val gameUrl = parts.getOrNull(1)?.ifBlank { null }
            val name = parts.getOrNull(2)?.ifBlank { null }
            WavePlayerScreen(gameId, gameUrl, name)
        }
        else -> GamesHome(false)
    }
}

// The Games tab — the home screen shown as a tab.
@Composable
fun GamesTab() {
    // This is the only caller shown that passes true; the route's home fallback passes false.
    GamesHome(true)
}

// The home's top-bar actions: the dev-only review queue (with a dot while games are pending)
// and upload.
@Composable
fun HomeActions(pending: Int) {
    // The review button appears only when GamesApp.dev is set. The upload button below is shown to
    // every user who reaches the home screen.
    if (GamesApp.dev) {
        IconButton(onClick = { GamesApp.open("review") }) {
            Box {
                Icon(Icons.Rounded.RateReview, "Game review queue")
                // The dot appears only for a positive count, so zero or a negative value shows no
                // dot.
                if (pending > 0) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.error)
                    )
                }
            }
        }
    }
    IconButton(onClick = { GamesApp.open("upload") }) { Icon(Icons.Outlined.Upload, "Upload a game") }
}

/**
 * A pill-shaped label. Clipping comes before the background so the fill is rounded, and the
 * padding after it adds space inside the fill.
 */
@Composable
fun InfoChip(text: String) {
    Text(
        text,
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSecondaryContainer,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
internal fun MakeYourOwnCard() {
    val colors = MaterialTheme.colorScheme
    // Modifier order matters here. The first 16dp padding acts as an outer margin, then the
    // corners are clipped, the gradient is drawn, and the 20dp padding insets the content.
    Column(
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.linearGradient(listOf(colors.primaryContainer, colors.tertiaryContainer)))
            .padding(20.dp)
    ) {
        Text("Make your own", fontWeight = FontWeight.Bold, color = colors.onPrimaryContainer, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(4.dp))
        Text(
            "Build a game in Lagoon (or by hand as a .wave bundle) and upload it. After a quick review it shows up here for everyone.",
            color = colors.onPrimaryContainer.copy(alpha = 0.85f),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        // Both buttons go through GamesApp.open using the "upload" and "mine" page names that
        // GamesRoute handles.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PillButton("Upload a game", onClick = { GamesApp.open("upload") }, icon = Icons.Outlined.Upload, height = 42.dp)
            PillButton("My games", secondary = true, height = 42.dp, onClick = { GamesApp.open("mine") })
        }
    }
}

/*
 * Renders a chat card for a game challenge and holds the state helpers for picking and importing a
 * game archive. The card parses a JSON state string into a map, needs both a game id and a match
 * id, looks the game up locally, and picks a status line from the over flag, the move count and
 * who sent the last update. The import path runs onArchivePicked, then importUpload, which clears
 * the error and server result, sets busy, and launches a coroutine that calls
 * WaveStore.importLocal. The small set helpers only write MutableState values, so the Compose code
 * that reads them recomposes.
 */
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
    val accentDark = darken(accent, 0.4f)

    Column(Modifier.padding(6.dp).size(220.dp, 280.dp).clip(RoundedCornerShape(20.dp)).background(colors.surfaceContainerLow).clickable {
        // Opens the play screen with the game and match ids joined by a pipe; when games are off,
        // a toast appears instead.
        if (GamesApp.enabled) GamesApp.open("play", "$gameid|$matchid")
        else toast(context, if ("Games is a Brightline beta that isn't on for your account yet. It's out for everyone in Lumen.".isBlank()) "Games isn't on for your account yet" else "Games is a Brightline beta that isn't on for your account yet. It's out for everyone in Lumen.")
    }) {
        Box(Modifier.fillMaxWidth().height(64.dp).background(Brush.verticalGradient(listOf(accent, accentDark))).padding(horizontal = 14.dp), contentAlignment = Alignment.CenterStart) {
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

/*
 * Shows a dialog for choosing a direct or group chat to challenge to a game. When the dialog
 * enters composition, it fetches the chat list once and keeps only dm and group chats that are not
 * in request status. While that list is null a spinner shows, an empty list shows a notice, and
 * otherwise each chat becomes a row labelled by the local label helper. Tapping a row closes the
 * dialog through onDismiss and posts a toast naming the chat. A help toggle swaps the list for an
 * explanation until it is dismissed.
 */
@Composable
fun ChallengePicker(g: WaveGame, onDismiss: () -> Unit) {
    val ctx = LocalContext.current; val scope = rememberCoroutineScope()
    // Null means the fetch has not finished, which is kept apart from an empty result meaning no
    // eligible chats.
    val chatsState = remember { mutableStateOf<List<Map<String,Any?>>?>(null) }
    var chats by chatsState
    val busy = remember { mutableStateOf(false) }

    // Keyed on Unit, so the request runs once per time the dialog enters composition.
    LaunchedEffect(Unit) {
        // A failed request or parse becomes an empty list, so the user sees the empty notice
        // instead of a spinner that never ends.
        chats = runCatching { Api.items(Api.get("/v1/chats"))
            .filter { (it["type"]=="dm" || it["type"]=="group") && it["status"]!="request" } }.getOrDefault(emptyList())
    }
    AlertDialog(onDismissRequest = onDismiss, title = { Text("Challenge to ${g.name}") },
        text = challengePickerContent(chatsState, busy, scope, g, onDismiss, ctx),
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } },
    )
}

// Display name and avatar of a chat, built from the other members when the chat has no name.
internal fun label(c: Map<String,Any?>): Pair<String,String?> {
    // Members whose id equals GamesApp.uid are dropped, so the label and avatar describe the
    // other participants.
    val members = list(c["memberUsers"]).map { map(it) }.filter { it["id"] != GamesApp.uid }
    // Each member falls back from a blank name to the username, then to an empty string, and a
    // still-blank result becomes "Chat"; for example, members with name "" and username "kai",
    // plus name "Lu", give "kai, Lu".
    var nm = str(c["name"]); if (nm.isNullOrBlank()) { nm = members.joinToString(", ") { str(it["name"])?.ifBlank { null } ?: str(it["username"]) ?: "" }; if (nm.isBlank()) nm = "Chat" }
    // The avatar comes from the first remaining member only, and is null when none remain.
    return nm to str(members.firstOrNull()?.get("avatar"))
}

/*
 * Draws the game list rows and the game detail screen in Compose. GameRow is a tappable card that
 * opens a game through GamesApp.open and has an optional trailing slot. GameScreen starts with
 * whatever game data it can get at once, then two LaunchedEffects fetch the full game and its
 * leaderboard into shared state. The body shows content, an error or a spinner based on that
 * state. Challenge, report and delete overlays sit on top, driven by boolean flags, and appear
 * only once a game is known.
 */
// Game detail screen: header, leaderboard content and the challenge / report / delete overlays.
// Ids starting with "b." are built-in games and are never fetched from the store.
@Composable
fun GameScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    // The first value is computed right away: "b." ids come from WaveStore.builtin, all others
    // from WaveStore.snapshot. A null result is what shows the spinner.
    var game by remember { mutableStateOf<WaveGame?>((if (id.startsWith("b.")) WaveStore.builtin(ctx, id) else WaveStore.snapshot(id)
        )) }
    // Second element of the WaveStore.game result, passed to ChallengeContent. It is cleared after
    // a report completes.
    var my by remember { mutableStateOf<Map<String, Any?>>(emptyMap()) }
    var error by remember { mutableStateOf<String?>(null) }
    // Only this flag survives configuration changes through rememberSaveable; the other state
    // starts fresh.
    var friends by rememberSaveable { mutableStateOf(false) }
    // A null value means the leaderboard is loading. It holds the pair returned by
    // WaveStore.leaderboard.
    var board by remember { mutableStateOf<Pair<List<WaveScore>, Map<String, Any?>?>?>(null) }
    var showChallenge by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }

    LaunchedEffect(id) {
        // Built-in games already have their full data from the initial value, so the store fetch
        // is skipped.
        if (id.startsWith("b.")) return@LaunchedEffect
        runCatching { WaveStore.game(id) }
            .onSuccess { (loaded, map) ->
                if (loaded != null) game = loaded
                my = map
            }
            .onFailure { if (game == null) error = it.friendly() }
    }
    // Keyed on friends as well, so flipping the toggle cancels any running fetch and loads the
    // other board.
    LaunchedEffect(id, friends) {
        // Clearing first puts the board back into its loading state during the refetch.
        board = null
        // On failure the board becomes an empty list paired with null instead of staying in the
        // loading state.
        board = runCatching { WaveStore.leaderboard(id, friends) }.getOrDefault(emptyList<WaveScore>() to null)
    }

    // Delegated state can't be smart-cast, so a local copy lets the branches below use the game as
    // non-null.
    val g = game
    Column(Modifier.fillMaxSize().background(colors.background)) {
        BackBar(g?.name ?: "Game")
        when {
            g != null -> LazyColumn(contentPadding = PaddingValues(bottom = 32.dp)) {
                item {
                    ChallengeContent(
                        game = g, colors = colors, my = my, board = board, friends = friends,
                        onFriendsChange = { friends = it },
                        onChallenge = { showChallenge = true },
                        onDelete = { deleting.value = true },
                        onReport = { showReport = true },
                    )
                }
            }
            // The loaded game takes priority, so this branch runs only when no game exists and a
            // fetch failed.
            error != null -> EmptyState("Not available", error!!)
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }

    if (showChallenge && g != null) ChallengePicker(g, onDismiss = { showChallenge = false })
    // A sent report goes to the games' own review queue; the page then thanks the reporter.
    if (showReport && g != null) ReportDialog(g) { sent -> showReport = false; if (sent) my = my + ("reported" to true) }
    if (deleting.value && g != null) AlertDialog(
        onDismissRequest = { deleting.value = false },
        confirmButton = { DeleteButtonContent(scope, g, ctx, deleting) },
        dismissButton = { DismissDeleteContent(deleting) },
        title = { Text("Delete ${g.name}?") },
        text = {
            Text("This removes the game and every score on its leaderboard. People who've played it won't be able to open it anymore.")
        },
    )
}

// The game page body: the header card, then (for games that keep scores) the leaderboard, then the
// size note with report / delete for server games.
@Composable
internal fun LazyItemScope.ChallengeContent(
    game: WaveGame, colors: ColorScheme, my: Map<String, Any?>, board: Pair<List<WaveScore>, Map<String, Any?>?>?, friends: Boolean,
    onFriendsChange: (Boolean) -> Unit, onChallenge: () -> Unit, onDelete: () -> Unit, onReport: () -> Unit,
) {
    val myState = remember(my) { mutableStateOf(my) }
    val friendsState = remember(friends) { FlagState(friends, onFriendsChange) }
    Column {
        GameDetailsItem(game, colors, FlagState(false) { if (it) onChallenge() }, myState)
        if (game.hasScore) {
            LeaderboardFilterItem(game, colors, friendsState)
            val list = board?.first
            when {
                list == null -> Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                list.isEmpty() -> EmptyScoresItem(colors, friendsState)
                else -> {
                    list.forEach { ScoreRow(it) }
                    board.second?.takeIf { me -> list.none { it.uid == GamesApp.uid } && me["rank"] != null }?.let { MyScoreItem(it) }
                }
            }
        }
        if (!game.builtin) GameDetailItem(game, colors, myState, FlagState(false) { if (it) onReport() }, FlagState(false) { if (it) onDelete() })
    }
}

/** A flag the page items write through: a write calls [onSet] instead of storing the value. */
private class FlagState(private val v: Boolean, val onSet: (Boolean) -> Unit) : MutableState<Boolean> {
    override var value: Boolean
        get() = v
        set(x) { onSet(x) }
    override fun component1() = v
    override fun component2(): (Boolean) -> Unit = onSet
}

/*
 * Builds the games home screen from a header, a featured block, recently played games, fixed
 * shelves of built-in games and a community grid. State lives in remembered values: the community
 * list, the chosen sort (saved across recreation) and a pending count shown in the header actions.
 * One effect reloads the community list each time the sort changes. A second effect runs once,
 * merging server bests into WaveStore.bests and, in dev mode, counting queued items. The lazy list
 * then reads these values, so each load redraws only what depends on it.
 */
// When dark is true the screen draws its own header below the status bar; otherwise it shows a back bar.
@Composable
fun GamesHome(dark: Boolean) {
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme
    val builtins = remember { WaveStore.builtins(context) }
    // Null means no load has finished yet and shows the spinner; an empty list means loaded with
    // nothing to show.
    val community = remember { mutableStateOf<List<WaveGame>?>(null) }
    // The sort survives recreation because it is saved; "new" is only the first value.
    val sortState = rememberSaveable { mutableStateOf("new") }
    val sort by sortState
    val pending = remember { mutableIntStateOf(0) }
    // Keyed on sort, so a change cancels any running load and starts a new one. On failure the
    // last list is kept, or an empty one on the first load, so the spinner never stays up after a
    // failed fetch.
    LaunchedEffect(sort) {
        community.value = try { WaveStore.library(sort) } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (_: Throwable) { community.value ?: emptyList() }
    }
    LaunchedEffect(Unit) {
        // Server bests only fill in games that have no local best yet.
        runCatching { WaveStore.myBests() }.onSuccess { b ->
            b.forEach { (k, v) -> if (WaveStore.bests[k] == null) WaveStore.bests[k] = v }
        }
        if (GamesApp.dev) {
            // Any failure leaves the count at its last value, 0 until a fetch succeeds.
            try { pending.intValue = Api.items(WaveStore.queue()).size } catch (_: Throwable) {}
        }
    }
    // Shelves look built-ins up by slug, while recently played matches them by id.
    val byId = remember(builtins) { builtins.associateBy { it.slug } }
    Column(
        Modifier.fillMaxSize()
            .background(colorScheme.background)
            .then(if (dark) Modifier.windowInsetsPadding(WindowInsets.statusBars) else Modifier)
    ) {
        if (dark) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Games", Modifier.weight(1f), style = MaterialTheme.typography.headlineMedium)
                HomeActions(pending.intValue)
            }
        } else {
            BackBar("Games") { HomeActions(pending.intValue) }
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 24.dp)) {
            item { WaveFeatured(builtins, colorScheme) }
            // Each recent id is matched first against built-ins, then against WaveStore.snapshot.
            // Ids that match neither are dropped, and the section is hidden when none remain.
            val recent = WaveStore.recent.mapNotNull { id -> builtins.firstOrNull { it.id == id } ?: WaveStore.snapshot(id) }
            if (recent.isNotEmpty()) {
                item { WaveHeading("Recently played") }
                item { WaveRow(recent) }
            }
            // Unknown slugs are skipped, and a shelf with no matches gets no heading. Keys depend
            // only on the shelf title, so titles must be unique or the lazy list will see
            // duplicate keys.
            WAVE_SHELVES.forEach { (st, ids) ->
                val row = ids.mapNotNull { byId[it] }
                if (row.isNotEmpty()) {
                    item(key = "s_$st") { WaveHeading(st) }
                    item(key = "r_$st") { WaveRow(row) }
                }
            }
            item { WaveHeading("Community") }
            item { SortChips(sortState) }
            item {
                val list = community.value
                when {
                    list == null -> Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(color = colorScheme.primary)
                    }
                    list.isEmpty() -> Text("No community games yet.", color = colorScheme.onSurfaceVariant, fontSize = 13.sp, modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp))
                    else -> Column(modifier = Modifier.padding(top = 4.dp, bottom = 8.dp)) {
                        // Games are laid out two per row, so 5 games give rows of 2, 2 and 1. The
                        // lone last tile is paired with an empty weighted Box to keep it at half
                        // width.
                        list.chunked(2).forEach { pair ->
                            Row(modifier = Modifier.fillMaxWidth()) {
                                pair.forEach { g -> Tile(Modifier.weight(1f), g) }
                                if (pair.size == 1) Box(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
            item { Spacer(Modifier.height(16.dp)) }
        }
    }
}

/** The built-in shelves: a title and the slugs of the games from assets/waves/index.json on it. */
val WAVE_SHELVES: List<Pair<String, List<String>>> = listOf("Built in" to listOf("tap"))

/** The top of the home: the built-ins summary and the make-your-own card. */
@Composable
internal fun WaveFeatured(builtins: List<WaveGame>, cs: ColorScheme) {
    Column { BuiltinsHeader(builtins, cs); MakeYourOwnCard() }
}

@Composable internal fun WaveHeading(text: String) = ShelfLabel(text)
@Composable internal fun WaveRow(games: List<WaveGame>) = GamesRow(games)
@Composable internal fun Tile(modifier: Modifier, game: WaveGame) = Box(modifier, contentAlignment = Alignment.Center) { TileCard(game) }

/*
 * Two Compose screens for games: one loads the user's games and shows a header value above the
 * list, and the other is a dialog that files a report against one game. Both call suspending
 * WaveStore methods inside runCatching and turn any failure into text with friendly. MyGamesScreen
 * keeps its result and error in remembered state, so a finished load recomposes the screen.
 * ReportDialog holds its form in local state and tells its caller the outcome only through onDone.
 */
    @Composable
    fun MyGamesScreen() {
        val colors = MaterialTheme.colorScheme
        // Null means still loading. The first element is the quota (usedBytes, limitBytes, pending),
        // and the second is the list of games.
        var data by remember { mutableStateOf<Pair<Map<String, Any?>, List<WaveGame>>?>(null) }
        var error by remember { mutableStateOf<String?>(null) }
        // Load the user's own games once; a failure is shown instead of the list.
        LaunchedEffect(Unit) {
            runCatching { WaveStore.mine() }
                .onSuccess { data = it.second to it.first }
                .onFailure { error = it.friendly() }
        }
        Column(
            Modifier.fillMaxSize().background(colors.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BackBar("My games") {
            }
            // Copies the delegated state into a local, because a delegated property cannot be
            // smart-cast after the null check below.
            val mine = data
            // Error is checked before data, so a failed load shows the message rather than a
            // spinner that never ends.
            when {
                error != null -> EmptyState("Couldn't load your games", error)

                mine == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

                else -> LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
                    item {
                        // The storage bar is always present, even when the list is empty.
                        with(StorageUsageItem(mine.first)) { Content() }
                    }
                    // For an empty list, the empty state comes right after the header, and the
                    // items call below then adds nothing.
                    if (mine.second.isEmpty()) {
                        item {
                            EmptyState("No games yet", null)
                        }
                    }
                    // LazyColumn keys must be unique, so two games sharing an id would throw at
                    // layout.
                    items(mine.second.size, key = { mine.second[it].id }) { i ->
                        with(GameListItem(mine.second, colors)) { Content(i) }
                    }
                }
            }
        }
    }

    @Composable
    private fun ReportDialog(game: WaveGame, onDone: (Boolean) -> Unit) {
        val ctx = LocalContext.current
        val scope = rememberCoroutineScope()
        // Starts on the first reason, so one radio button is always selected.
        val reason = remember { mutableStateOf("broken") }
        val note = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { onDone(false) },
            confirmButton = { ReportDialogContent(scope, game, ctx, onDone, reason, note)() },
            dismissButton = { ReportDialogClose(onDone)() },
            title = { Text("Report ${game.name}") },
            text = { ReportReasonContent(reason, note)() },
        )
    }

/*
 * Shows the developer-only screen for reviewing games. It loads the review queue (builds waiting
 * for review, reported games and storage) and, for owner accounts, the game settings, and renders
 * them as one lazy list. Every server action goes through reviewScreenAct, which bumps a counter on
 * success; the counter is the key of the load effect, so each action re-fetches the whole screen.
 * Rejection is a two-step flow: the Reject button stores the target ids and a dialog composed after
 * the list collects a note before posting.
 */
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
                            // The pending build itself, before it goes live.
                            TextButton(onClick = OpenPlayAction(game, bid)) { Text("Play") }
                            TextButton(onClick = { reviewScreenAct(scope, tick, ctx, ReviewSuspendAction(game, bid)) }) { Text("Approve") }
                            TextButton(onClick = { rejecting.value = game.id to bid }) { Text("Reject", color = cs.error) }
                        }
                    }
                    str(build["notes"])?.takeIf { it.isNotBlank() }?.let {
                        Text("“$it”", Modifier.padding(horizontal = 16.dp), color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            item { StorageSummaryItem(d, cs).invoke(this) }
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

/*
 * Draws three pieces of the games screens in Compose: leaderboard rows from a WaveScore, a
 * review-status pill and catalogue cards from a WaveGame. The only shared state they read is
 * GamesApp, for the signed-in uid that highlights a row and for open, which cards call on tap to
 * navigate. Colours and type come from MaterialTheme, so every piece follows the active scheme.
 * Nothing is remembered between calls; each call draws from its argument alone.
 */
// One leaderboard line: rank (medal for the top three), avatar, name, handle and score.
// The signed-in player's own line is highlighted.
@Composable
fun ScoreRow(score: WaveScore) {
    // A row counts as the player's own only when its uid equals GamesApp.uid exactly; such a row
    // gets primaryContainer at 40% alpha, and any other row stays transparent.
    val mine = score.uid == GamesApp.uid
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (mine) colors.primaryContainer.copy(alpha = 0.4f) else Color.Transparent)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only ranks 1 to 3 get a fixed medal string; every other value, including 0 or a negative
        // rank, becomes "#" plus the number, so rank 7 shows "#7".
        val rankLabel = when (score.rank) {
            1 -> "\ud83e\udd47"
            2 -> "\ud83e\udd48"
            3 -> "\ud83e\udd49"
            else -> "#" + score.rank
        }
        // The fixed 40dp width keeps avatars lined up down the list whether the label is a medal
        // or a longer "#123".
        Text(rankLabel, Modifier.width(40.dp), style = MaterialTheme.typography.titleSmall)
        Avatar(score.avatar, score.name, 32.dp)
        Spacer(Modifier.width(10.dp))
        // Weight 1f gives the name column all the width left over, which pins the score to the
        // right edge and makes long names ellipsize instead.
        Column(Modifier.weight(1f)) {
            Text(
                score.name,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Blank usernames skip the handle line, so no lone "@" is drawn.
            if (score.username.isNotBlank()) {
                Text(
                    "@" + score.username,
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Text(
            fmtScore(score.score),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

// Pill showing the review state of one of the user's own games.
@Composable
fun StatusChip(game: WaveGame) {
    val colors = MaterialTheme.colorScheme
    // Status is matched as an exact string, and any value not listed falls through to "Live"; a
    // hidden game whose hiddenReason is "reports" gets its own label.
    val (label, background) = when (game.status) {
        "rejected" -> "Not approved" to colors.errorContainer
        "pending" -> "Waiting for review" to colors.tertiaryContainer
        "hidden" -> (if (game.hiddenReason == "reports") "Hidden after reports" else "Hidden") to colors.errorContainer
        else -> "Live" to colors.secondaryContainer
    }
    // Clip comes before background so the colour fills only the circle, and padding comes after so
    // the text sits inside the pill.
    Text(
        label,
        Modifier
            .clip(CircleShape)
            .background(background)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelMedium
    )
}

// Catalogue card: tile, name and a caption; without a caption the best score line,
// or else the players label, is shown. Tapping opens the game.
@Composable
fun TileCard(game: WaveGame, itemWidth: Int = 108, caption: String? = null) {
    // Clickable follows clip so the ripple stays inside the rounded corners, and the 4dp padding
    // comes after it, so the padding is part of the tap area.
    Column(
        Modifier
            .width(itemWidth.dp)
            .clip(RoundedCornerShape(18.dp))
            .clickable { GamesApp.open("game", game.id) }
            .padding(4.dp)
    ) {
        // The tile is itemWidth minus 8 to fit inside 4dp of padding on each side; the default 108
        // gives a 100dp tile.
        WaveTile(game, Modifier.size((itemWidth - 8).dp))
        Spacer(Modifier.height(6.dp))
        Text(
            game.name,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The caption wins when given; otherwise bestLine is used unless it returns null, and
        // playersLabel is the last fallback.
        Text(
            caption ?: bestLine(game) ?: game.playersLabel,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/*
 * Shows a screen for uploading a game bundle, taking the file either from the system file picker
 * or from an initial URI string handed in by the caller. Both routes pass the same state setters
 * to uploadImport, which can fill in the picked file and its WaveLocal preview, an error text, the
 * busy flag or a server result. Once a file is picked, the screen shows its manifest details and a
 * message box, and the upload button calls uploadWave with that file and message. A non-null
 * result replaces the whole form with a confirmation card, so result acts as the switch between
 * the two views.
 */
@Composable
fun UploadScreen(initial: String?) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    // Holds the imported file together with its parsed WaveLocal; null means nothing has been
    // imported yet, and this hides the preview and the upload button.
    var picked by remember { mutableStateOf<Pair<File, WaveLocal>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // While busy, both the picker button and the upload button are disabled and a progress bar is
    // shown.
    var busy by remember { mutableStateOf(false) }
    // Only the reviewer message uses rememberSaveable, so it survives a configuration change while
    // the picked file, error, busy flag and result, held with plain remember, start over.
    var nameText by rememberSaveable { mutableStateOf("") }
    // Set from the upload callback, which only triggers recomposition; the map is read for its
    // game and build entries further down.
    var result by remember { mutableStateOf<Map<String, Any?>?>(null) }
    // GetContent hands back a null URI when the user cancels, and in that case nothing is imported
    // and the current state stays as it is.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) uploadImport(scope, { error = it }, { result = it }, { busy = it }, ctx, { picked = it }, uri)
    }
    // Keyed on initial, so the import runs once per distinct value and not on every recomposition.
    LaunchedEffect(initial) {
        if (initial != null) {
            // Uri.parse is wrapped in runCatching so that a malformed string yields null and no
            // import, and does not throw out of the effect.
            val uri = runCatching { Uri.parse(initial) }.getOrNull()
            if (uri != null) uploadImport(scope, { error = it }, { result = it }, { busy = it }, ctx, { picked = it }, uri)
        }
    }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        BackBar("Upload a game")
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp).imePadding(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Null whenever result is null; it is worked out before the branch so that the card
            // can fall back to the generic name.
            val doneGame = result?.let { WaveGame.fromServer(map(it["game"])) }
            if (result != null) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(colors.secondaryContainer)
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("🌊", fontSize = 44.sp)
                    Text("Sent for review", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    val gname = doneGame?.name ?: "Your game"
                    // The non-null assertion holds because this branch only runs when result is
                    // not null; a missing version gives an empty string, which leaves a double
                    // space in the sentence below.
                    val ver = str(map(result!!["build"])["version"]) ?: ""
                    Text(
                        "${gname} ${ver} will appear in everyone's Games once a reviewer approves it. You'll get a notification.",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(12.dp))
                    PillButton("My games", { backToMine() })
                }
            } else {
                Text(
                    "Share a game you made. It must be a .wave bundle (a zip with " +
                        "manifest.json and an HTML entry) — Lagoon makes these for you.",
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The label and the outline style change once a file is picked, marking the picker
                // as the secondary action next to the upload button.
                PillButton(
                    if (picked == null) "Choose a .wave file" else "Choose a different file",
                    { launcher.launch("*/*") },
                    Modifier.fillMaxWidth(),
                    Icons.Filled.Add,
                    enabled = !busy,
                    outline = picked != null,
                )
                if (busy) LinearProgressIndicator(Modifier.fillMaxWidth())
                // Shown above the preview and left in place until one of the callbacks replaces or
                // clears it.
                error?.let {
                    Text(it, color = colors.error, style = MaterialTheme.typography.bodyMedium)
                }
                // Destructures the pair so that the file goes to the upload and the WaveLocal
                // feeds the preview card.
                picked?.let { (file, local) ->
                    val m = local.manifest
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(20.dp))
                            .background(colors.surfaceContainerHighest)
                            .padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Keyed on the icon bytes, so decoding happens once per icon and not on
                        // each recomposition; decodeByteArray returns null for bytes it cannot
                        // read, and runCatching also turns any exception into null.
                        val bmp = remember(local.icon) {
                            local.icon?.let { bytes ->
                                runCatching { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }.getOrNull()
                            }
                        }
                        if (bmp != null) {
                            Image(
                                bmp,
                                null,
                                Modifier.size(64.dp).clip(RoundedCornerShape(18.dp)),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            // Fallback tile used when there is no icon or it will not decode,
                            // tinted by WaveGame.accentOf applied to the manifest's accent value.
                            Box(
                                Modifier
                                    .size(64.dp)
                                    .clip(RoundedCornerShape(18.dp))
                                    .background(Color(WaveGame.accentOf(str(m["accent"])))),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text("🎮", fontSize = 30.sp)
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                        // weight(1f) gives this column whatever width is left after the 64 dp icon
                        // and the 12 dp spacer, so long names wrap here rather than pushing the
                        // icon out.
                        Column(Modifier.weight(1f)) {
                            Text(str(m["name"]) ?: "", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                            Text(
                                "v${str(m["version"])} · by ${str(m["author"])}",
                                color = colors.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Only the exact values "2-online" and "2-local" get their own labels,
                            // and any other value, null included, reads "1 player"; the size is in
                            // binary megabytes, so 3,145,728 bytes gives 3,145,728 / 1,048,576 =
                            // "3.00".
                            Text(
                                "${str(m["mode"])?.uppercase()} · ${
                                    when (m["players"]) {
                                        "2-online" -> "online duel"; "2-local" -> "2 players"; else -> "1 player"
                                    }
                                } · ${local.files} files · ${
                                    String.format(
                                        "%.2f",
                                        local.size / (1024.0 * 1024.0),
                                    )
                                } MB",
                                color = colors.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    OutlinedTextField(
                        value = nameText, onValueChange = { nameText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Message for the reviewer") },
                        minLines = 2,
                    )
                    // The trailing lambda stores what uploadWave passes back in result, and that
                    // flips the screen to the confirmation card; the file and message are taken
                    // from the current state when the button is clicked.
                    PillButton(
                        "Upload for review",
                        { uploadWave(scope, { busy = it }, { error = it }, file, nameText) { result = it } },
                        Modifier.fillMaxWidth(),
                        enabled = !busy,
                        height = 52.dp,
                    )
                }
                Spacer(Modifier.height(8.dp))
                // The limits stated here appear only in this text, and nothing on this screen
                // checks the file against them.
                Text(
                    "Rules: up to 15 MB, works offline (no internet inside games), your own work only. Every upload is checked by a reviewer before it goes public, and anyone can report a game. You can have 3 games waiting for review and 60 MB of games in total.",
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

// Copies the chosen .wave in and checks it (WaveRules); shows the refusal as the error.
private fun uploadImport(
    scope: kotlinx.coroutines.CoroutineScope, setError: (String?) -> Unit, setResult: (Map<String, Any?>?) -> Unit,
    setBusy: (Boolean) -> Unit, ctx: android.content.Context, setPicked: (Pair<File, WaveLocal>?) -> Unit, uri: Uri,
) {
    setError(null); setResult(null); setBusy(true)
    scope.launch {
        runCatching { WaveStore.importLocal(ctx, uri) }
            .onSuccess { setPicked(it) }
            .onFailure { setPicked(null); setError(it.message ?: it.friendly()) }
        setBusy(false)
    }
}

// Sends the checked .wave with the reviewer message; the server's answer goes to onDone.
private fun uploadWave(
    scope: kotlinx.coroutines.CoroutineScope, setBusy: (Boolean) -> Unit, setError: (String?) -> Unit,
    file: File, notes: String, onDone: (Map<String, Any?>) -> Unit,
) {
    setBusy(true); setError(null)
    scope.launch {
        runCatching { WaveStore.upload(file, notes) }.onSuccess(onDone).onFailure { setError(it.friendly()) }
        setBusy(false)
    }
}

/*
 * Draws a rounded game tile whose background is a three-stop gradient built from the game's accent
 * colour, lightened at one end and darkened at the other. When the game has an icon URL, the
 * remote image covers the tile; otherwise a faint sheen band and the game's glyph are drawn.
 * Helpers format scores and build a best-score label from WaveStore.bests.
 */
/** Rounded tile with the game's accent gradient, showing its icon or, without one, its glyph. */
@Composable
fun WaveTile(
    game: WaveGame,
    modifier: Modifier = Modifier,
    cornerPercent: Int = 22,
) {
    val accent = Color(game.accent)
    // Clipping comes before the background, so the gradient is cut to the rounded corners; in the
    // reverse order it would paint square corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerPercent))
            .background(
                Brush.linearGradient(
                    listOf(
                        lighten(accent, 0.25f),
                        accent,
                        darken(accent, 0.35f),
                    ),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A null URL selects the glyph branch instead of the image.
        val icon = game.iconUrl()
        if (icon != null) {
            RemoteImage(
                url = icon,
                modifier = Modifier.fillMaxSize(),
                contentDescription = game.name,
            )
        } else {
            // This overlay is drawn before the Text, so the glyph sits on top of the
            // transparent-white-transparent band.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.White.copy(alpha = 0.12f), Color.Transparent),
                        ),
                    ),
            )
            Text(text = game.glyph, fontSize = 40.sp)
        }
    }
}

/** "Best <score>" for a game with a stored best score, else null. */
fun bestLine(game: WaveGame): String? {
    // A game with no entry in bests gives null, not "Best 0".
    val best = WaveStore.bests[game.id]
    return if (best != null) "Best " + fmtScore(best) else null
}

/** Format a score with grouping separators. */
internal fun fmtScore(value: Long): String = "%,d".format(value)

/** Move a color toward white by [fraction] in sRGB; the result is opaque. */
private fun lighten(color: Color, fraction: Float): Color {
    // For example, channel 0.4 with fraction 0.25 gives 0.4 + 0.6 × 0.25 = 0.55.
    fun l(channel: Float): Float = channel + (1f - channel) * fraction
    return Color(red = l(color.red), green = l(color.green), blue = l(color.blue))
}

/** Scale a color toward black by [fraction] in sRGB; the result is opaque. */
fun darken(color: Color, fraction: Float): Color {
    // For example, channel 0.4 with fraction 0.35 gives 0.4 × 0.65 = 0.26.
    fun d(channel: Float): Float = channel * (1f - fraction)
    return Color(red = d(color.red), green = d(color.green), blue = d(color.blue))
}
