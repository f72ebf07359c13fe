/*
 * Renders the score at the given index of items as a ScoreRow.
 */
package com.dranevia.social.ui.games

import androidx.compose.runtime.Composable

@Composable
private fun ScoreRowItem(items: List<WaveScore>, index: Int) {
    val s = items[index]
    ScoreRow(s)
}
