/*
 * Draws one post in a lazy list: it looks up the Post at the given index in items and shows it as
 * a padded PostCard.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.PostCard

internal class ItemsPostContent(val items: List<Post>) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        val post = items[index]
        // Each card gets 6dp above and below, so two cards next to each other sit 12dp apart. Each
        // card is also inset 12dp from both sides.
        PostCard(post, Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
    }
}
