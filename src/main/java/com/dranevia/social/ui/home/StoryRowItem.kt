/*
 * Wraps StoryRow, with no arguments, so it can be emitted from a LazyItemScope.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.StoryRowItem() {
    StoryRow()
}
