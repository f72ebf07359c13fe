/*
 * Renders ShortsGrid for the user id with refreshKey's current value, so incrementing that counter
 * recomposes the grid.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ShortsGridItem(private val id: String, private val refreshKey: MutableState<Int>) {
    @Composable
    fun LazyItemScope.Content() { ShortsGrid(id, refreshKey.value) }
}
