/*
 * Draws the leaderboard section heading with an Everyone/Friends toggle, plus a caption saying
 * which direction of score ranks higher. The caller shares a single friends flag with this item.
 * Each chip writes that flag, and both chips take their selected state from it, so exactly one
 * chip shows as selected at a time.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip

@Composable
internal fun LazyItemScope.LeaderboardFilterItem(
    game: WaveGame,
    cs: ColorScheme,
    friends: MutableState<Boolean>
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 18.dp, end = 16.dp, bottom = 6.dp),
    ) {
        Icon(Icons.Filled.Leaderboard, contentDescription = null, tint = cs.primary)
        Spacer(modifier = Modifier.width(8.dp))
        // The weighted title takes the remaining width, which pushes both chips to the end of the
        // row.
        Text("Leaderboard", Modifier.weight(1.0f, true),
            style = MaterialTheme.typography.titleMedium)
        Chip("Everyone", !friends.value, {
            friends.value = false
        })
        Spacer(modifier = Modifier.width(6.dp))
        Chip("Friends", friends.value, {
            friends.value = true
        })
    }
    // The caption follows lowIsBetter. It sits outside the Row, so it shows on its own line
    // beneath the heading.
    Text(if (game.lowIsBetter) "Lower is better" else "Higher is better",
        Modifier.padding(horizontal = 20.dp),
        color = cs.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall)
}
