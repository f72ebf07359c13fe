/*
 * Turns an index into the key of that list item.
 */
package com.dranevia.social.ui.u4fixes.report

class SharedHistoryItemsDefault2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : kotlin.jvm.functions.Function1<Int, Any?> {
    /**
     * An index outside the items list throws.
     */
    override fun invoke(index: Int): Any? = key(items.get(index))
}
