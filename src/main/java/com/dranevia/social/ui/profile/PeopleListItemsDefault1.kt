/*
 * A stateless singleton function that ignores its argument and returns null for every item.
 */
package com.dranevia.social.ui.profile

import kotlin.jvm.internal.Lambda

/** Default content type of the people list's items: none. */
internal object PeopleListItemsDefault1 : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
