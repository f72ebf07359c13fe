/*
 * Turns a per-post span function into the index-based form a lazy grid expects. It looks the index
 * up in the captured post list and passes the span scope through unchanged.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dranevia.social.data.Post

private class PostListSpanWrapper(
  private val items: List<Post>,
  private val span: (LazyGridItemSpanScope, Post) -> GridItemSpan,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
  override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
    span(scope, items[index])
}
