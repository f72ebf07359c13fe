/*
 * Lazy-list item lambda shown when no premieres are scheduled, telling the user the menu path to
 * make one.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object U2VideoListsSingleton54 {
    /**
     * The padding is horizontal only, so the text sits 16dp in from each side. Its muted
     * onSurfaceVariant color and bodySmall style come from the current MaterialTheme.
     */
    val staticLambda119: @Composable LazyItemScope.() -> Unit = {
        Text(
            "No premieres scheduled. Make one: New Deep Dive → Schedule it → Premiere.",
            Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
