/*
 * Lazy-list item that renders the "People to follow" section label with 16 dp of padding on top
 * only. This matches "Featured", while "Trending today" uses 12 dp.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.SectionLabel

internal object ComposableSingletonsExploreKt17 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionLabel("People to follow", Modifier.padding(top = 16.dp))
    }
}
