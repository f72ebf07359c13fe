/*
 * Lays out recent games as a horizontally scrolling lazy row, with one TileCard of width 92 per
 * game in list order.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Horizontal scroll row of recent games. */
@Composable
internal fun RecentRow(recent: List<WaveGame>) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Keys are the game id with an "r" prefix, so a duplicate id in the list gives a duplicate
        // key, which LazyRow rejects.
        items(recent, key = { it.id.let { id -> "r$id" } }) { g ->
            TileCard(g, itemWidth = 92)
        }
    }
}
