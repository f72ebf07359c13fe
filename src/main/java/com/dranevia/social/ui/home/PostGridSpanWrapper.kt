/*
 * Lets a lazy grid ask for spans by index: the index selects a post from the captured list, and
 * that post goes to the span function with the unchanged scope.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dranevia.social.data.Post

private class PostGridSpanWrapper(
  private val items: List<Post>,
  private val span: (LazyGridItemSpanScope, Post) -> GridItemSpan,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
  override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
    span(scope, items[index])
}
