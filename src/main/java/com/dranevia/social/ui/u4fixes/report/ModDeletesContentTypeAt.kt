/*
 * Adapts a per-item content type function to lookups by index, reading items by position.
 */
package com.dranevia.social.ui.u4fixes.report

/**
 * `contentType` for the removals list: the content type of the item at the
 * given index.
 */
class ModDeletesContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
