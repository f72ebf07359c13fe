/*
 * Turns a lazy-list index into its row's key by applying key to items[index].
 */
package com.dranevia.social.ui.home

class ThreadedCommentsItemKey(
    private val key: (item: Row2) -> Any,
    private val items: List<Row2>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
