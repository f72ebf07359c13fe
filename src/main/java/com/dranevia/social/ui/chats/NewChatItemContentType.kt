/*
 * Index-based content-type lookup that passes the profile at that index to contentType.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

class NewChatItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<UserProfile>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType.invoke(items[it])
}
