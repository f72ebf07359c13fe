/*
 * Turns a list index into the key function's result for that item.
 */
package com.dranevia.social.ui.u2

internal class SoundingsKeyLookup(private val key: Function1<Any?, Any>, private val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key.invoke(items.get(p1))
    }
}
