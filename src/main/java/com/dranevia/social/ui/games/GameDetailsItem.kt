/*
 * Renders the header card of a game's detail page inside a lazy list: artwork, title, author line,
 * info chips, status, description, Play button, an optional challenge button and the player's best
 * score. Nearly everything is read from the WaveGame. The caller owns two pieces of state: picker,
 * which this item only sets to true, and my, the player's own leaderboard entry, read only as a
 * source for the best score. Taps leave through GamesApp, either to the author's profile or to
 * play the game.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.PillButton

@Composable
internal fun LazyItemScope.GameDetailsItem(
    game: WaveGame,
    cs: ColorScheme,
    picker: MutableState<Boolean>,
    my: MutableState<Map<String, Any?>>
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        WaveTile(game, Modifier.size(132.dp), 34)
        Spacer(modifier = Modifier.height(14.dp))
        Text(game.name,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall)
        // Built-in games show a fixed credit. Other games prefer the @username over authorLabel
        // and append the version only when it is not blank, so username "maker" with version "1.2"
        // gives "by @maker · v1.2", and a blank version drops the suffix.
        val label = if (game.builtin) "Built in · Sample Labs" else "by " + (game.authorUsername?.let { "@$it" } ?: game.authorLabel) + (if (game.version.isBlank()) "" else " · v" + game.version)
        Text(label,
            modifier = Modifier.clickable(enabled = game.authorUid != null) {
                game.authorUid?.let { GamesApp.openProfile(it) }
            },
            color = cs.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            InfoChip(game.playersLabel)
            if (game.mode == "3d") {
                InfoChip("3D")
            }
            if (game.orientation == "landscape") {
                InfoChip("Landscape")
            }
            // The play count is hidden for built-in games and when the count is zero.
            if (!game.builtin && game.plays > 0L) {
                InfoChip("${game.plays} plays")
            }
        }
        // Any status other than "live" adds a status chip under the info row.
        if (game.status != "live") {
            Spacer(modifier =
            Modifier.height(8.dp))

            StatusChip(game)
        }
        if (!game.description.isBlank()) {
            Spacer(modifier =
            Modifier.height(12.dp))

            Text(game.description,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge)

        }
        Spacer(modifier = Modifier.height(18.dp))

        // Play stays enabled for every non-built-in game whatever its status; a built-in game can
        // be played only while it is live.
        PillButton("Play", { GamesApp.open("play", game.id) },
                    Modifier.fillMaxWidth(),
                    Icons.Filled.PlayArrow,
                    enabled = game.status == "live" || !game.builtin,
                    height = 54.dp)

        // Challenging needs both an online game and live status. The button only flips the
        // caller's picker flag; showing the picker is left to whoever reads that flag.
        if (game.online && game.status == "live") {
            Spacer(modifier =
            Modifier.height(10.dp))

            PillButton("Challenge a friend", { picker.value = true },
                    Modifier.fillMaxWidth(),
                    Icons.Outlined.Group,
                    outlined = true)

        }
        // Falls back to the best score stored in the player's own leaderboard entry.
        val best = WaveStore.bests[game.id] ?: (my.value["best"] as? Number)?.toLong()
        // The stored best in WaveStore wins over the leaderboard entry. When neither yields a
        // number, the best-score line is left out.
        if (best != null) {
            Spacer(modifier =
            Modifier.height(12.dp))

            Text("Your best: " + fmtScore(best),
                color = cs.primary,
                style = MaterialTheme.typography.titleSmall)
        }
    }
}
