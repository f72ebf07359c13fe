/*
 * Looks up the profile at the given index and returns contentType applied to it.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

class NewChatItemContentTypeB(
    private val contentType: (Any?) -> Any?,
    private val items: List<UserProfile>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType.invoke(items[it])
}
