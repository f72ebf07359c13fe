/*
 * Renders the empty hub state as a lazy list item, reading the shared loading flag on each
 * composition so it follows refreshes.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HubEmptyItem(
    private val reduce: Boolean,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HubEmpty(loading = loading.value, reduce = reduce)
    }
}
