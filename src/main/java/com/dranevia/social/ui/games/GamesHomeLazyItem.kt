/*
 * Shows a games section inside a lazy list that follows a State holding a nullable list of
 * WaveGame. Null shows a centered spinner, an empty list shows a prompt, and anything else becomes
 * a horizontal LazyRow. The companion fills that row by keying each item from its game and passing
 * the list and index to lazyRowItem.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.home.HomeHelpers

private class GamesHomeLazyItem(
    private val colorScheme: M0.z0_2,
    private val community: State<List<WaveGame>?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading the State's value during composition makes this recompose when the list is set,
        // so the spinner is replaced without any other wiring.
        val list = community.value
        when {
            // Null means the list has not loaded yet, which is kept separate from an empty result.
            list == null ->
                Box(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }

            list.isEmpty() ->
                Text(
                    "No player-made games yet — be the first!",
                    color = colorScheme.s,
                    style = M0.O6.a.current.k,
                    modifier = Modifier.padding(20.dp),
                )

            else ->
                LazyRow(
                    contentPadding = PaddingValues(14.dp, 8.dp, 14.dp, 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) { buildLazyRow(list, this) }
        }
    }

    companion object {
        fun buildLazyRow(list: List<WaveGame>, scope: LazyListScope) {
            // Compose needs these keys to be distinct within the row; they let cells keep their
            // state when games move.
            scope.items(list.size, key = { gameKey(list[it]) }) {
                lazyRowItem(list, it)
            }
        }

        fun gameKey(game: WaveGame): Any = HomeHelpers.concatStrings("c", game.id)
    }
}
