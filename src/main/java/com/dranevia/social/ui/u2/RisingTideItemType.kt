/*
 * Gives every index in items the same null item type, and throws for any index outside the list.
 */
package com.dranevia.social.ui.u2

import kotlin.jvm.internal.Lambda

class RisingTideItemType(
    private val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read only for its bounds check; every item shares the null content type
        items[index]
        return null
    }
}
