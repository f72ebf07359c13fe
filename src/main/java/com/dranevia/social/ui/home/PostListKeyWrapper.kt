/*
 * Adapts a per-post key function to an index-based lookup by reading the captured list.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Post

private class PostListKeyWrapper(
  private val items: List<Post>,
  private val key: (Post) -> Any,
) : (Int) -> Any {
  override operator fun invoke(index: Int): Any = key(items[index])
}
