/*
 * Prints a one-line summary of the built-in games in muted medium body text.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ColorScheme

@Composable
internal fun BuiltinsHeader(builtins: List<WaveGame>, cs: ColorScheme) {
    // The count is the list length, so three games read "3 games…" and an empty list reads "0
    // games…".
    Text(
        "${builtins.size} games to play solo, on one phone, or against a friend in chat.",
        Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
        color = cs.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}
