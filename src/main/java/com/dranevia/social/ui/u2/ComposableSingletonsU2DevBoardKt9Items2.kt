/*
 * Turns a key function on maps into a key lookup by list index.
 */
package com.dranevia.social.ui.u2

class ComposableSingletonsU2DevBoardKt9Items2(
    private val key: (Map<String, Any?>) -> Any,
    private val items: List<Map<String, Any?>>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
