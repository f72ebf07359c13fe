/*
 * Maps an index to the key of items[i]; an invalid index throws.
 */
package com.dranevia.social.ui.games

private class ItemKeyFn(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key.invoke(items[i])
}
