/*
 * Turns an item key function into an index-based one over a fixed list; an index out of range
 * throws.
 */
package com.dranevia.social.ui.create

class ItemsKeyFn(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
