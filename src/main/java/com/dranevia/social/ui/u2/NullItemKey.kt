/*
 * Item selector that returns null for every input, whatever the item is.
 */
package com.dranevia.social.ui.u2

object NullItemKey : (Any?) -> Any? {
            override fun invoke(it: Any?): Any? = null
        }
