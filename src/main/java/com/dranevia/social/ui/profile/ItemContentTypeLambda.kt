/*
 * The same index adapter, applying contentType to the item at that index.
 */
package com.dranevia.social.ui.profile

class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
