/*
 * Lazy-list item telling the user that no settings match, quoting the current query.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class NoSearchMatchesItem(
    private val query: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reads query.value during composition, so the message recomposes whenever the shared
        // query state changes.
        Text("No settings match “${query.value}”", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
