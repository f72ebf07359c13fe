/*
 * Ignores whatever item it is given and always returns null.
 */
package com.dranevia.social.ui.home

internal object ItemsNullLambda4 : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
