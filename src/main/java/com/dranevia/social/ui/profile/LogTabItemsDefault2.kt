/*
 * Turns a list index into that item's key by applying the key function.
 */
package com.dranevia.social.ui.profile

internal class LogTabItemsDefault2(val key: (item: Any) -> Any, val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
