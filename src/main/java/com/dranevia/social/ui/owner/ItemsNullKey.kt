/*
 * Returns null for any item, so lookups built from it yield null.
 */
package com.dranevia.social.ui.owner

internal object ItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
