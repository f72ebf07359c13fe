/*
 * Turns an index into the content type of the item at that position in items.
 */
package com.dranevia.social.ui.u4fixes.report

class SharedHistoryItemsDefault3(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
