/*
 * Maps a list index to a key by applying key to the profile at that index.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

class NewChatItemKeyB(
    private val key: (Any?) -> Any,
    private val items: List<UserProfile>,
) : (Int) -> Any {
    override fun invoke(it: Int): Any = key.invoke(items[it])
}
