/*
 * Draws three pieces of the games screens in Compose: leaderboard rows from a WaveScore, a
 * review-status pill and catalogue cards from a WaveGame. The only shared state they read is
 * GamesApp, for the signed-in uid that highlights a row and for open, which cards call on tap to
 * navigate. Colours and type come from MaterialTheme, so every piece follows the active scheme.
 * Nothing is remembered between calls; each call draws from its argument alone.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Avatar

// One leaderboard line: rank (medal for the top three), avatar, name, handle and score.
// The signed-in player's own line is highlighted.
@Composable
fun ScoreRow(score: WaveScore) {
    // A row counts as the player's own only when its uid equals GamesApp.uid exactly; such a row
    // gets primaryContainer at 40% alpha, and any other row stays transparent.
    val mine = score.uid == GamesApp.uid
    val colors = MaterialTheme.colorScheme
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (mine) colors.primaryContainer.copy(alpha = 0.4f) else Color.Transparent)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only ranks 1 to 3 get a fixed medal string; every other value, including 0 or a negative
        // rank, becomes "#" plus the number, so rank 7 shows "#7".
        val rankLabel = when (score.rank) {
            1 -> "\ud83e\udd47"
            2 -> "\ud83e\udd48"
            3 -> "\ud83e\udd49"
            else -> "#" + score.rank
        }
        // The fixed 40dp width keeps avatars lined up down the list whether the label is a medal
        // or a longer "#123".
        Text(rankLabel, Modifier.width(40.dp), style = MaterialTheme.typography.titleSmall)
        Avatar(score.avatar, score.name, 32.dp)
        Spacer(Modifier.width(10.dp))
        // Weight 1f gives the name column all the width left over, which pins the score to the
        // right edge and makes long names ellipsize instead.
        Column(Modifier.weight(1f)) {
            Text(
                score.name,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Blank usernames skip the handle line, so no lone "@" is drawn.
            if (score.username.isNotBlank()) {
                Text(
                    "@" + score.username,
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Text(
            fmtScore(score.score),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

// Pill showing the review state of one of the user's own games.
@Composable
fun StatusChip(game: WaveGame) {
    val colors = MaterialTheme.colorScheme
    // Status is matched as an exact string, and any value not listed falls through to "Live"; a
    // hidden game whose hiddenReason is "reports" gets its own label.
    val (label, background) = when (game.status) {
        "rejected" -> "Not approved" to colors.errorContainer
        "pending" -> "Waiting for review" to colors.tertiaryContainer
        "hidden" -> (if (game.hiddenReason == "reports") "Hidden after reports" else "Hidden") to colors.errorContainer
        else -> "Live" to colors.secondaryContainer
    }
    // Clip comes before background so the colour fills only the circle, and padding comes after so
    // the text sits inside the pill.
    Text(
        label,
        Modifier
            .clip(CircleShape)
            .background(background)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelMedium
    )
}

// Catalogue card: tile, name and a caption; without a caption the best score line,
// or else the players label, is shown. Tapping opens the game.
@Composable
fun TileCard(game: WaveGame, itemWidth: Int = 108, caption: String? = null) {
    // Clickable follows clip so the ripple stays inside the rounded corners, and the 4dp padding
    // comes after it, so the padding is part of the tap area.
    Column(
        Modifier
            .width(itemWidth.dp)
            .clip(RoundedCornerShape(18.dp))
            .clickable { GamesApp.open("game", game.id) }
            .padding(4.dp)
    ) {
        // The tile is itemWidth minus 8 to fit inside 4dp of padding on each side; the default 108
        // gives a 100dp tile.
        WaveTile(game, Modifier.size((itemWidth - 8).dp))
        Spacer(Modifier.height(6.dp))
        Text(
            game.name,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The caption wins when given; otherwise bestLine is used unless it returns null, and
        // playersLabel is the last fallback.
        Text(
            caption ?: bestLine(game) ?: game.playersLabel,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
