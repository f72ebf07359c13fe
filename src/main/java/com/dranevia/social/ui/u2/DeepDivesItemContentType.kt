/*
 * Turns a per-item content-type function into an index-based one over a fixed list. The index must
 * be within the list's bounds.
 */
package com.dranevia.social.ui.u2

class DeepDivesItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items.get(index))
}
