/*
 * Shows a searchable, sortable list of player-made games and the row used to draw each one.
 * CommunityScreen keeps the sort and the query as saved state and reloads through
 * WaveStore.library whenever either changes. It then shows a spinner, an empty state or the list,
 * depending on the nullable result. GameRow lays out a tile, a title and a joined subtitle, and
 * opens the game page on a tap.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import kotlinx.coroutines.delay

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
        list = runCatching { WaveStore.library(sort, query) }.getOrDefault(emptyList())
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
