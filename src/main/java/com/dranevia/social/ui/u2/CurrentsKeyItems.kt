/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.CurrentInfo

class CurrentsKeyItems(private val key:Function1<CurrentInfo, Any>, private val items:List<CurrentInfo>): Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
