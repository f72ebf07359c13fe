/*
 * Turns a per-item content-type function into a per-index lookup; index must be within items.
 */
package com.dranevia.social.ui.chats

class ChatListContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
