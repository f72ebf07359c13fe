/*
 * Turns an index into a key by applying key to items at that index.
 */
package com.dranevia.social.ui.settings

class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : ((Int) -> Any) {
    override fun invoke(p1: Int): Any = key(items[p1])
}
