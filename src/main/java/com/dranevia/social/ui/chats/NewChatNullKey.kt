/*
 * Key function that ignores its argument and always returns null.
 */
package com.dranevia.social.ui.chats

object NewChatNullKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
