/*
 * Adapts a per-item key function to index lookup over a list captured at construction.
 */
package com.dranevia.social.ui.chats

/**
 * Item-key lambda for `LazyColumn` items. Given an index, returns the
 * key computed by [key] for the item at that index.
 */
class ChatItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(items[p1])
}
