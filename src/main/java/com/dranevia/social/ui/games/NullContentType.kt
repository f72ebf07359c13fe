/*
 * Content-type lambda that returns null for every item.
 */
package com.dranevia.social.ui.games

private class NullContentType : (Any?) -> Nothing? {
    override fun invoke(index: Any?): Nothing? = null
}
