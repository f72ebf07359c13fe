/*
 * The read is discarded, but it still throws for an index outside items.
 */
package com.dranevia.social.ui.u2

// Content type by index: reads the item at the index and always returns null.
class ItemsIndexedType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
