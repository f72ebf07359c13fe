/*
 * Turns a list index into a row key by applying key to the item at that index.
 */
package com.dranevia.social.ui.u2

internal class DevItemsDefault2(val key: Function1<Map<String, Any?>, Any>, val items: List<Map<String, Any?>>) : Function1<Int, Any> {
    public operator override fun invoke(it: Int): Any = key.invoke(items.get(it))
}
