/*
 * Shows games as a horizontally scrolling lazy row, one TileCard per game, in list order.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Games in a horizontal LazyRow. */
@Composable
internal fun GamesRow(games: List<WaveGame>) {
    // Uses the same 14.dp padding and 6.dp spacing as RecentRow, so both shelves line up.
    LazyRow(
        contentPadding      = PaddingValues(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The raw id is the key, so ids must be unique within the list or LazyRow throws.
        items(games, key = { it.id }) { game ->
            TileCard(game)
        }
    }
}
