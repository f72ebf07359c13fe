/*
 * Renders the hub hero as a lazy list item, passing the feature count and how many of those
 * features BetaHubApp reports as on now.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HubHeroItem(
    private val features: List<HubFeature>,
    private val reduce: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HubHero(
            total = features.size,
            onNow = features.count { BetaHubApp.isOnNow(it.id) },
            reduce = reduce,
        )
    }
}
