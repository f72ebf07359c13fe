/*
 * Turns a list index into the content type that contentType assigns the item there.
 */
package com.dranevia.social.ui.profile

internal class LogTabItemsDefault3(val contentType: (item: Any) -> Any?, val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
