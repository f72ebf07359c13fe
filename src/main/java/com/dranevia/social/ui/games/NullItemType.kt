/*
 * Returns null for any item, which gives all items one content type.
 */
package com.dranevia.social.ui.games

private class NullItemType : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = null
}
