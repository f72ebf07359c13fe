/*
 * Lazy-list item lambda shown when nothing is scheduled, telling the user to go to a Deep Dive's
 * details page.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object U2VideoListsSingleton57 {
    /**
     * Uses the same 16dp side padding, muted color and small body style as the no-premieres hint.
     */
    val staticLambda22: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Nothing scheduled. Schedule a Deep Dive from its details page.",
            Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
