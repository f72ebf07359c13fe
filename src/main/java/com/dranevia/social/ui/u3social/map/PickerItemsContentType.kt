/*
 * Adapts a content-type function that takes an item into one that takes an index. It reads
 * items[index] and hands it over, so an index outside the list throws.
 */
package com.dranevia.social.ui.u3social.map

import com.dranevia.social.data.UserProfile

private class PickerItemsContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<UserProfile>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
