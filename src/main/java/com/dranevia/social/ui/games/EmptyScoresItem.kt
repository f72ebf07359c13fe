/*
 * Shows the placeholder for an empty leaderboard, worded by the friends filter: with Friends
 * selected it says no followed person has scored, otherwise it invites the player to set the first
 * score.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.EmptyScoresItem(
    cs: ColorScheme,
    friends: MutableState<Boolean>
) {
    Text(if (friends.value) "None of the people you follow have a score yet." else "No scores yet — set the first one!",
        Modifier.padding(20.dp),
        color = cs.onSurfaceVariant)
}
