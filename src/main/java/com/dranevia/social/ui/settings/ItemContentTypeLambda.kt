/*
 * Turns an index into the content type of the item there, which may be null.
 */
package com.dranevia.social.ui.settings

class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : ((Int) -> Any?) {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
