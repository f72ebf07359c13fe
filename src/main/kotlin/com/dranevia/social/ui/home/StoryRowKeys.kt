/*
 * Applies key to items[index]; an index outside items throws.
 */
package com.dranevia.social.ui.home

// Maps an index of the stories row to the key of the item at that index.
private class StoryRowKeys(private val key: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
