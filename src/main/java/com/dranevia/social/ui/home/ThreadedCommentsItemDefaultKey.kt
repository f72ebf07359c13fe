/*
 * Supplies null as the content type for every comment row.
 */
package com.dranevia.social.ui.home

/**
 * Default content type for a comment row: always null.
 */
object ThreadedCommentsItemDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
