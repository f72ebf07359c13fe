/*
 * Turns an item key function into a lookup by index over items.
 */
package com.dranevia.social.ui.profile

class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
