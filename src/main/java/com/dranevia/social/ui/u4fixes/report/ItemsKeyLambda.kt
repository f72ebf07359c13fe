/*
 * Adapts a per-item key function into an index-based one for lazy lists.
 */
package com.dranevia.social.ui.u4fixes.report

/// Maps a list index to the key of the item at that index.
class ItemsKeyLambda(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
