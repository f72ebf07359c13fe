/*
 * Supplies a content-type function that returns null for every item.
 */
package com.dranevia.social.ui.profile

object FollowListItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
