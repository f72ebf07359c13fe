/*
 * Shows In use beside the Ripple row only when the current reactions equal RIPPLE_REACTIONS
 * element by element, order included.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ReactionsPageRippleLabel(cur: List<String>) {
    if (RIPPLE_REACTIONS == cur) Text(
        "In use",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
