/*
 * Ignores its argument and returns null for every item.
 */
package com.dranevia.social.ui.home

// Default content type for the stories row: every item maps to null.
private object StoryRowNullKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
