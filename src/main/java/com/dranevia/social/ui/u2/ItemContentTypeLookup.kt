/*
 * Turns a per-item content-type function into an index lookup by applying it to items[index]. An
 * out-of-range index throws.
 */
package com.dranevia.social.ui.u2

class ItemContentTypeLookup(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(items[index])
    }
}
