/*
 * Applies the content-type function to the item at a given index, for index-based lookups.
 */
package com.dranevia.social.ui.u2

internal class SoundingsTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items.get(p1))
    }
}
