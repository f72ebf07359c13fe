/*
 * Adapts a per-item key function to an index lookup; an index outside items throws.
 */
package com.dranevia.social.ui.u3social

/** Maps an item index to the key of the item at that index. */
private class ItemKeyFn(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
