/*
 * The index must lie within items, because the item is read before key is called.
 */
package com.dranevia.social.ui.u2

// Adapts an `(index, item) -> key` function to the `(index) -> key` form, looking up the item by index.
class ItemsIndexedKey(private val key: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(i, items[i])
}
