/*
 * Turns a two-argument key function into an index-only one by looking up the item at that index
 * and passing both to key.
 */
package com.dranevia.social.ui.u2

import kotlin.jvm.internal.Lambda

class RisingTideItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
