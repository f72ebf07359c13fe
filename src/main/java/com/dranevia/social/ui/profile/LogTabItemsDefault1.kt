/*
 * A stateless singleton function that ignores its argument and returns null for any input.
 */
package com.dranevia.social.ui.profile

import kotlin.jvm.internal.Lambda

/** Default content type of the log list's items: none. */
internal object LogTabItemsDefault1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
