/*
 * Adapts a per-item content-type function to an index lookup; an index outside items throws
 * IndexOutOfBoundsException.
 */
package com.dranevia.social.ui.u3social.map

/** Maps a lazy-list index to the content type of the item at that index. */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
