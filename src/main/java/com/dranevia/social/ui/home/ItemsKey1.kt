/*
 * Turns a list index into a key by applying key to items[index].
 */
package com.dranevia.social.ui.home

internal class ItemsKey1(val key: (Any?) -> Any, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
