/*
 * Renders the game at the given index as a row with a status chip, with a note line underneath
 * when the game has a pending build. The build's status chooses the message: pending names the
 * version under review, and rejected names it and appends any non-blank note in a separate color.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str

internal class GameListItem(
    private val items: List<WaveGame>,
    private val colorScheme: ColorScheme,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie inside items or this throws.
        val game = items[index]
        val build = game.pendingBuild
        Column {
            GameRow(game) { StatusChip(game) }
            if (build != null) {
                val status = str(build["status"])
                val rejected = status == "rejected"
                val msg =
                    when {
                        status == "pending" -> "Version ${str(
                            build["version"],
                        )} is waiting for review"
                        // With version 3 and note "Broken link" this reads "Version 3 wasn't
                        // approved: Broken link"; a missing or blank note drops the colon part.
                        rejected -> "Version ${
                            str(
                                build["version"],
                            )
                        } wasn't approved${
                            str(build["note"])?.takeIf { it.isNotBlank() }
                                ?.let { ": $it" }
                                ?: ""
                        }"
                        else -> ""
                    }
                // Any status other than pending or rejected gives an empty message, but this
                // padded Text is still composed.
                Text(
                    msg,
                    color =
                        if (rejected) {
                            colorScheme.error
                        } else {
                            colorScheme.onSurfaceVariant
                        },
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 84.dp, end = 16.dp, bottom = 8.dp),
                )
            }
        }
    }
}
