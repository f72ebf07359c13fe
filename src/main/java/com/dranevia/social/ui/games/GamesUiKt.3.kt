/*
 * Builds the lazy-list rows for one game's screen: a header, then, if the game keeps scores, a
 * scores header followed by a loading row, an empty-state row, or the ranked score rows plus the
 * player's own entry. Games that are not builtin also get an owner-actions row. Small helpers
 * create and reset Boolean flags and mark a map state as reported.
 */
package com.dranevia.social.ui.games

import M0.z0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun LazyListScope.gameListContent(
    game: WaveGame,
    colors: z0_2,
    detailsVisible: MutableState<Boolean>,
    gameSelection: MutableState<Boolean>,
    scoreFilter: MutableState<String?>,
    scoresState: MutableState<Pair<List<WaveScore>, Map<String, Any>?>?>,
    reportOpen: MutableState<Boolean>,
    deleteOpen: MutableState<Boolean>,
) {
    item {
        GameHeader(game, colors, detailsVisible, gameSelection)
    }
    if (game.hasScore) {
        item {
            ScoresHeader(game, colors, scoreFilter)
        }
        // A null value means scores are still loading. Otherwise the pair holds the listed scores
        // and the player's own entry, which may be null.
        val scores = scoresState.value
        if (scores == null) {
            item {
                ScoresLoading()
            }
        } else {
            val list = scores.first
            if (list.isEmpty()) {
                item {
                    EmptyScoresItem(colors, scoreFilter)
                }
            } else {
                // Lazy-list keys must be unique, so two scores with the same rank and uid would
                // clash.
                items(list, key = { score -> w0.t_2.b(score.rank, "s", score.uid) }) { score ->
                    ScoreRow(score)
                }
                val map = scores.second
                // The player's own entry is shown separately when it is not among the listed scores
                if (map != null && list.none { it.uid == GamesApp.uid }) {
                    item {
                        ScoreRow(map)
                    }
                }
            }
        }
    }

    if (!game.builtin) {
        item {
            GameOwnerActions(game, colors, gameSelection, reportOpen, deleteOpen)
        }
    }
}

private fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)

private fun closeDetails(state: MutableState<Boolean>) {
    state.value = false
}

private fun closeReport(state: MutableState<Boolean>) {
    state.value = false
}

private fun markReported(state: MutableState<Map<String, Any>>) {
    // Adding to the map builds a new map, so assigning it changes the state and notifies readers.
    // An existing "reported" entry is overwritten.
    state.value = state.value + ("reported" to true)
}

private fun closeDelete(state: MutableState<Boolean>) {
    state.value = false
}
