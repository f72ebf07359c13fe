/*
 * Maps every item to null, giving all rows one shared content type.
 */
package com.dranevia.social.ui.u2

// Content type of every message row: none.
object ComposableSingletonsU2DevBoardKt9Items1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
