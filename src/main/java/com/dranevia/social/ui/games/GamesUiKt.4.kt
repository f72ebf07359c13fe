/*
 * Builds the games home screen from a header, a featured block, recently played games, fixed
 * shelves of built-in games and a community grid. State lives in remembered values: the community
 * list, the chosen sort (saved across recreation) and a pending count shown in the header actions.
 * One effect reloads the community list each time the sort changes. A second effect runs once,
 * merging server bests into WaveStore.bests and, in dev mode, counting queued items. The lazy list
 * then reads these values, so each load redraws only what depends on it.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.ColorScheme
import com.dranevia.social.data.Api
import com.dranevia.social.ui.common.BackBar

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
        community.value = try { WaveStore.library(sort) } catch (_: Throwable) { community.value ?: emptyList() }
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
