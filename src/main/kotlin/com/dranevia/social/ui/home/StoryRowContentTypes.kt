/*
 * Returns what contentType gives for items[index]; an out-of-range index throws.
 */
package com.dranevia.social.ui.home

// Maps an index of the stories row to the content type of the item at that index.
private class StoryRowContentTypes(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
