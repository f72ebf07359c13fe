/*
 * Converts a per-post key function into an index-based one using the captured list.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Post

private class PostGridKeyWrapper(
  private val items: List<Post>,
  private val key: (Post) -> Any,
) : (Int) -> Any {
  override operator fun invoke(index: Int): Any = key(items[index])
}
