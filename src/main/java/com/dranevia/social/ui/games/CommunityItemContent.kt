/*
 * Adds one GameRow list item to a lazy list for each game.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal fun LazyListScope.communityItems(games: List<WaveGame>) {
    items(games) { GameRow(it) }
}
