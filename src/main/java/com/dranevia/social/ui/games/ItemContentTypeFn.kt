/*
 * Maps an index to the content type of items[i] through contentType.
 */
package com.dranevia.social.ui.games

private class ItemContentTypeFn(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
