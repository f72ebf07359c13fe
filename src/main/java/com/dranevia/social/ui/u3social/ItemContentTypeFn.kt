/*
 * Adapts a per-item content type function to an index lookup by applying it to items[index].
 */
package com.dranevia.social.ui.u3social

private class ItemContentTypeFn(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
