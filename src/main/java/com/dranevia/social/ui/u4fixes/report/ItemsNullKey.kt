/*
 * A stateless function that returns null for any argument.
 */
package com.dranevia.social.ui.u4fixes.report

/// Default content type of the list items: none for every item.
object ItemsNullKey : Function1<Any?, Nothing?> {
    override fun invoke(index: Any?): Nothing? = null
}
