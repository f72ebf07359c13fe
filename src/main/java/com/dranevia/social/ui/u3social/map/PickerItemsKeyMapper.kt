/*
 * Adapts a key function that takes an item into one that takes an index. It looks up items[index]
 * and passes that item on, so the index must be within items.
 */
package com.dranevia.social.ui.u3social.map

import com.dranevia.social.data.UserProfile

private class PickerItemsKeyMapper(
    private val key: Function1<Any?, Any?>,
    private val items: List<UserProfile>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
