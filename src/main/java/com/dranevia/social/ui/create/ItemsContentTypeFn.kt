/*
 * Turns an item content-type function into an index-based one over a fixed list; an index out of
 * range throws.
 */
package com.dranevia.social.ui.create

class ItemsContentTypeFn(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
