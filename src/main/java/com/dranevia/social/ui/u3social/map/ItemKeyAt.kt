/*
 * Adapts a per-item key function to the index form lazy lists take; an out-of-range index throws.
 */
package com.dranevia.social.ui.u3social.map

/** Maps a lazy-list index to the key of the item at that index. */
class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
