/*
 * Gives every review queue item the same null content type.
 */
package com.dranevia.social.ui.u4fixes.report

/** Content type of every queue row: none. */
object ReviewQueueItems1 : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    return null
  }

}
