/*
 * Key function that always yields null, whatever it receives.
 */
package com.dranevia.social.ui.chats

object NewChatBlankKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
