/*
 * Maps a list index to the content type of the person at that position in items.
 */
package com.dranevia.social.ui.u4fixes.report

/**
 * `contentType` for the people list: the content type of the item at the
 * given index.
 */
class PickPersonContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
