/*
 * Turns a per-item key function into an index-based one over a fixed list.
 */
package com.dranevia.social.ui.u2

class DeepDivesItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items.get(index))
}
