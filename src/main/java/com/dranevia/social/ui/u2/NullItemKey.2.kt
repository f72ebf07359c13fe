/*
 * Item-key function that returns null for every item. The shared INSTANCE avoids creating a new
 * one at each use.
 */
package com.dranevia.social.ui.u2

class NullItemKey : Function1<Any?, Void?> {
    override fun invoke(`object`: Any?): Void? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE: NullItemKey = NullItemKey()
    }
}
