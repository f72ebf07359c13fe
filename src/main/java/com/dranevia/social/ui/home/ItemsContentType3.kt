/*
 * Turns a list index into a content type by applying contentType to items[index].
 */
package com.dranevia.social.ui.home

internal class ItemsContentType3(val contentType: (Any?) -> Any, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int) = contentType(items[index])
}
