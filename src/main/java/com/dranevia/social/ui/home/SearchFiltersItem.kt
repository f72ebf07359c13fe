/*
 * Renders the video search filters for the current query inside a lazy list item. Because
 * query.value is read during composition, the filters recompose when the query changes.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.engage.U2VideoSearchFilters

class SearchFiltersItem(private val query: MutableState<String>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        U2VideoSearchFilters(query.value)
    }
}
