/*
 * Turns a per-item content-type function into one indexed by list position.
 */
package com.dranevia.social.ui.u4fixes.report

/// Maps a list index to the content type of the item at that index.
class ItemsContentTypeLambda(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    /**
     * For example, index 2 passes items[2] to contentType and returns its result.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
