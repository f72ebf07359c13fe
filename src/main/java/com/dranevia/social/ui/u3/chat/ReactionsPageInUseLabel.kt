/*
 * Marks a preset reaction set as in use when it matches the current reactions.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ReactionsPageInUseLabel(set: List<String>, cur: List<String>) {
    // List equality needs the same emoji in the same order.
    if (set == cur) Text(
        "In use",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
