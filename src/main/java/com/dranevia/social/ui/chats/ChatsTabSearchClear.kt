/*
 * Shows a clear button only while the search query is non-empty. On click, it writes an empty
 * string into the shared query state, which removes the button on the next recomposition.
 */
package com.dranevia.social.ui.chats

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Trailing button of the chats search field that clears the query.
class ChatsTabSearchClear(private val query: MutableState<String>) {
    @Composable
    operator fun invoke() {
        // Reading query.value here makes this composable recompose on every edit, so the button
        // appears as soon as the query becomes non-empty.
        if (query.value.length > 0) {
            IconButton(
                onClick = remember(query) {
                    { clearSearch(query) }
                },
                content = { Icon(Icons.Default.Clear, contentDescription = null) },
            )
        }
    }

    companion object {
        fun clearSearch(query: MutableState<String>) {
            query.value = ""
        }
    }
}
