/*
 * Draws one community in a lazy list: it looks up the Community at the given index in items and
 * hands it to PoolRow.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dranevia.social.data.Community

internal class ItemsPoolRowContent(val items: List<Community>) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // The lookup throws for an index outside items.
        val pool = items[index]
        PoolRow(pool)
    }
}
