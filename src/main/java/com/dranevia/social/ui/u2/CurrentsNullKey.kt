/*
 * A key selector that returns null for every item, whatever the item is.
 */
package com.dranevia.social.ui.u2

object CurrentsNullKey : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = null
}
