/*
 * Turns a list index into that row's content type by applying contentType to items[index].
 */
package com.dranevia.social.ui.home

class ThreadedCommentsItemContentType(
    private val contentType: (row: Row2) -> Any?,
    private val items: List<Row2>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
