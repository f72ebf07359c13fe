/*
 * Maps a list index to the key of the item at that position.
 */
package com.dranevia.social.ui.profile

internal class PeopleListItemsDefault2(val key: (item: Any) -> Any, val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
