/*
 * Lazy-list item that renders the "Trending today" section label with 12 dp of top padding. That
 * is less than the 16 dp used by the "Featured" and "People to follow" labels.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.SectionLabel

internal object ComposableSingletonsExploreKt15 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionLabel("Trending today", Modifier.padding(top = 12.dp))
    }
}
