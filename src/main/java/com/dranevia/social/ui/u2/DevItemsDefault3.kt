/*
 * Turns a list index into that item's content type by applying contentType to it, using the same
 * list that backs the keys.
 */
package com.dranevia.social.ui.u2

internal class DevItemsDefault3(val contentType: Function1<Map<String, Any?>, Any?>, val items: List<Map<String, Any?>>) : Function1<Int, Any?> {
    public operator override fun invoke(it: Int): Any? = contentType.invoke(items.get(it))
}
