/*
 * Maps a list index to the content type of the CurrentInfo at that index.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.CurrentInfo

class CurrentsContentTypeItems(private val contentType:Function1<CurrentInfo, Any?>, private val items:List<CurrentInfo>): Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
