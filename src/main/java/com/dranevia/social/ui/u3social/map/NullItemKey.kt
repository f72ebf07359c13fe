/*
 * Content-type function that returns null for every item.
 */
package com.dranevia.social.ui.u3social.map

/** Default content type for lazy-list items: none. */
object NullItemKey : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
