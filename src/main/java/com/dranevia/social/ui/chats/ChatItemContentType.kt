/*
 * Adapts a per-item content-type function to index lookup over a captured list, so passed indexes
 * must lie within it.
 */
package com.dranevia.social.ui.chats

/**
 * Content-type lambda for `LazyColumn` items. Given an index, returns the
 * content type computed by [contentType] for the item at that index.
 */
class ChatItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
