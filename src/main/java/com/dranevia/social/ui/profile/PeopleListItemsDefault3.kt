/*
 * Maps a list index to the content type that contentType assigns the item at that position.
 */
package com.dranevia.social.ui.profile

internal class PeopleListItemsDefault3(val contentType: (item: Any) -> Any?, val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
