/*
 * Maps an index to the content type of its post; null results pass straight through.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Post

private class PostListContentTypeWrapper(
  private val items: List<Post>,
  private val contentType: (Post) -> Any?,
) : (Int) -> Any? {
  override operator fun invoke(v: Int): Any? = contentType(items[v])
}
