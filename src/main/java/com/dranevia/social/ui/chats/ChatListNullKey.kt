/*
 * Supplies a key function that yields no key for any chat item.
 */
package com.dranevia.social.ui.chats

/** Returns null for every item. */
object ChatListNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
