/*
 * Turns a per-map content-type function into a lookup by list index.
 */
package com.dranevia.social.ui.u2

class ComposableSingletonsU2DevBoardKt9Items3(
    private val contentType: (Map<String, Any?>) -> Any?,
    private val items: List<Map<String, Any?>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
