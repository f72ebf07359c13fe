/*
 * Adapts a per-item key function so it takes a list index instead.
 */
package com.dranevia.social.ui.u4fixes.report

class ReviewQueueItems2(private val key: (Any?) -> Any?,
    private val items: List<*>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return key.invoke(items[index])
  }

}
