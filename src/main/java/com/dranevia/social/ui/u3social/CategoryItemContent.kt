/*
 * Renders the filter chip for one lazy list index, labelled with its display text and the number
 * of features in that category. Tapping it stores the category key in shared state, which also
 * marks it selected.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class CategoryItemContent(
    private val items: List<Pair<String, String>>,
    private val features: List<HubFeature>,
    private val catState: androidx.compose.runtime.MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val (cat, lbl) = items[index]
        // The key "all" counts every feature, so 12 features give the label "All · 12".
        val count = if (cat == "all") {
            features.size
        } else {
            features.count { betaCategory(it.id) == cat }
        }
        val selected = catState.value == cat
        FilterChip(
            selected = selected,
            onClick = remember(cat) { { catState.value = cat } },
            label = { androidx.compose.material3.Text("$lbl · $count") },
        )
    }
}
