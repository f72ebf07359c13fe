/*
 * Draws a single-line, rounded search field bound to a shared query state. Each keystroke writes
 * the new text to that state. A clear button appears only while the query is non-empty, and it
 * resets the query to the empty string.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class QuerySearchItem(
    private val query: androidx.compose.runtime.MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The field's text comes entirely from query, so any other code that changes the state
        // also updates what the field shows.
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            placeholder = { Text("Search") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (query.value.isNotEmpty()) {
                    // The clear lambda is remembered without keys, so the same handler is reused
                    // across recompositions and keeps writing to the query state it captured.
                    IconButton(
                        onClick = remember { { query.value = "" } },
                        content = { Icon(Icons.Default.Close, contentDescription = null) },
                    )
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(28.dp),
        )
    }
}
