/*
 * Gives every removal row the same null content type.
 */
package com.dranevia.social.ui.u4fixes.report

/**
 * Default `contentType` for the removals list: `null` for every item.
 */
object ModDeletesNullKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
