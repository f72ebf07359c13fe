/*
 * A key function that ignores each element and always returns null.
 */
package com.dranevia.social.ui.u2

object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(e: Any?): Any? = null
}
