/*
 * Renders a trending tile captioned with the author's handle.
 */
package com.dranevia.social.ui.games

import androidx.compose.runtime.Composable

@Composable
internal fun TrendingItem(game: WaveGame) {
    // No author gives a null subLabel.
    TileCard(game, caption = game.authorUsername?.let { "@$it" })
}
