/*
 * Draws the game list rows and the game detail screen in Compose. GameRow is a tappable card that
 * opens a game through GamesApp.open and has an optional trailing slot. GameScreen starts with
 * whatever game data it can get at once, then two LaunchedEffects fetch the full game and its
 * leaderboard into shared state. The body shows content, an error or a spinner based on that
 * state. Challenge, report and delete overlays sit on top, driven by boolean flags, and appear
 * only once a game is known.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4fixes.report.ReportSheet
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState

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
    var showDelete by remember { mutableStateOf(false) }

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
                        onDelete = { showDelete = true },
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
    if (showReport && g != null) {
        val target = ReportTarget("game", g.id, g.authorUid, null, g.name)
        // The second callback closes the sheet; the third clears my.
        ReportSheet(target, { showReport = false }, { my = emptyMap() })
    }
    if (showDelete && g != null) AlertDialog(
        onDismissRequest = { showDelete = false },
        confirmButton = {
            TextButton(onClick = {
                scope.launch { runCatching { WaveStore.delete(g.id) }.onSuccess { showDelete = false; GamesApp.back() } }
            }) {
                Text("Delete", color = MaterialTheme.colorScheme.error)
            }
        },
        dismissButton = { TextButton(onClick = { showDelete = false }) { Text("Cancel") } },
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
