/*
 * Gives every person row the same null content type.
 */
package com.dranevia.social.ui.u4fixes.report

/**
 * Default `contentType` for the people list: `null` for every item.
 */
object PickPersonNullKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
