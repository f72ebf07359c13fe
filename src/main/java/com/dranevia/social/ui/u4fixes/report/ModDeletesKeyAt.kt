/*
 * Adapts a per-item key function to the index-based key parameter of lazy list items.
 */
package com.dranevia.social.ui.u4fixes.report

/**
 * `key` for the removals list: the key of the item at the given index.
 */
class ModDeletesKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(it: Int): Any = key(items[it])
}
