/*
 * Holds one fixed lazy-list item body that shows a short hint about saved posts and Chests.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsU2VideoListsKt36 {
    /**
     * The color and bodySmall style are read from MaterialTheme during composition, so the hint
     * follows the active theme, while the 16dp by 4dp padding stays fixed.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Your saved posts, sorted into Chests. Long-press the save button on a post (or use ⋯ → Save to a Chest).",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
