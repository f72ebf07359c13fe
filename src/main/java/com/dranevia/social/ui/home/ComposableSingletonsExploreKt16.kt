/*
 * Lazy-list item that renders the "Featured" section label with 16 dp of padding on top only. This
 * matches the "People to follow" label, and the "Trending today" label uses 12 dp.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.SectionLabel

internal object ComposableSingletonsExploreKt16 {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionLabel("Featured", Modifier.padding(top = 16.dp))
    }
}
