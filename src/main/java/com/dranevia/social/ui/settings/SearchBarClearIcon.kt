/*
 * Renders a clear button only while the query has text; a tap sends an empty string to onChange.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SearchBarClearIcon(
    private val query: String,
    private val onChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        if (query.isNotEmpty()) {
            // Keyed on onChange so a replaced callback gets a fresh click lambda.
            val clearQuery = remember(onChange) { { onChange("") } }
            IconButton(onClick = clearQuery) { Icon(Icons.Default.Close, "Clear") }
        }
    }
}
