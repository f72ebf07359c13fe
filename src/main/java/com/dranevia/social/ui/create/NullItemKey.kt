/*
 * Returns null for every item, so no item gets a key.
 */
package com.dranevia.social.ui.create

object NullItemKey : (Any?) -> Nothing? { override fun invoke(item: Any?): Nothing? = null }
