/*
 * Singleton function object giving every lazy list item a null content type.
 */
package com.dranevia.social.ui.chats

/**
 * Default content-type lambda for lazy list items. Always returns null.
 */
object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
