/*
 * Adapts a per-item content-type function so it takes a list index instead.
 */
package com.dranevia.social.ui.u4fixes.report

class ReviewQueueItems3(private val contentType: (Any?) -> Any?,
    private val items: List<*>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return contentType.invoke(items[index])
  }

}
