/*
 * Draws one tag in a lazy list as a full-width clickable text row. It looks up the tag string at
 * the given index in items. The click action comes from tagClickHandler and is rebuilt only when
 * the tag changes.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * A rendered `#tag` row.
 */
internal class ItemsTagContent(val items: List<String>) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        val tag = items[index]
        // Click handler remembered per tag.
        val onTagClick = remember(tag) { tagClickHandler(tag) }
        // clickable comes before padding in the chain, so the whole row is the click target,
        // including its 16dp padding.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onTagClick)
                .padding(16.dp),
        ) {
            // The # is added here, so the tag "news" shows as "#news", and a tag that already
            // starts with # shows two.
            Text("#$tag", style = MaterialTheme.typography.body1)
        }
    }
}
