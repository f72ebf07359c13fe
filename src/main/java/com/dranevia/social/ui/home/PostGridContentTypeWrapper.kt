/*
 * Resolves an index to its post's content type through the captured list; null passes through.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Post

private class PostGridContentTypeWrapper(
  private val items: List<Post>,
  private val contentType: (Post) -> Any?,
) : (Int) -> Any? {
  override operator fun invoke(v: Int): Any? = contentType(items[v])
}
