/*
 * Turns a per-profile key function into an index-based one through items.
 */
package com.dranevia.social.ui.chats

import com.dranevia.social.data.UserProfile

class NewChatItemKey(
    private val key: (Any?) -> Any,
    private val items: List<UserProfile>,
) : (Int) -> Any {
    override fun invoke(it: Int): Any = key.invoke(items[it])
}
