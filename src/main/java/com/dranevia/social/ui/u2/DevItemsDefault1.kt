/*
 * Supplies the content type that LazyColumn receives for each crash row, whatever row it is given.
 */
package com.dranevia.social.ui.u2

// Content type of every crash row: none.
internal object DevItemsDefault1 : Function1<Any?, Nothing?> {
    public operator override fun invoke(it: Any?): Nothing? = null
}
