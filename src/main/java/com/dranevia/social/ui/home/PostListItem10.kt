/*
 * Draws one lazy-grid cell by taking the post at the given index from the captured list and
 * showing it as a PostCard with 4 dp of vertical padding.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.PostCard

private class PostListItem10(
  private val items: List<Post>,
) : @Composable (LazyGridItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyGridItemScope, index: Int) {
    val items = this.items
    // The index must lie within items; an index out of range throws IndexOutOfBoundsException.
    val post = items[index]
    PostCard(post, Modifier.padding(vertical = 4.dp))
  }
}
