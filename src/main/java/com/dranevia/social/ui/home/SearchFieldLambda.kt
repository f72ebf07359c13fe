/*
 * Shows an icon button that clears the search query, or nothing while the query is empty. The
 * click handler is remembered per callback and empties the query only by passing "" through
 * onQueryChange, so the owner of the query decides what happens.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Clear button shown in the search field while a query is typed. */
class SearchFieldLambda(
    private val currentQuery: String,
    private val onQueryChange: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        if (currentQuery.isNotEmpty()) {
            // Keyed on the callback, so passing a new onQueryChange gives a fresh handler instead
            // of one that calls a stale callback.
            val clearAction = remember(onQueryChange) {
                {
                    clearQuery(onQueryChange)
                }
            }

            IconButton(
                onClick = clearAction,
                content = { ClearQueryIcon() }
            )
        }
    }

    companion object {
        @JvmStatic
        private fun clearQuery(onQueryChange: (String) -> Unit) {
            onQueryChange("")
        }
    }
}
