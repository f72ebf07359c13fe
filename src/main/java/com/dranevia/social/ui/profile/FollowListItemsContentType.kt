/*
 * Maps a lazy-list index to a content type by applying the given function to that item.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.UserProfile

class FollowListItemsContentType(private val contentType: (UserProfile) -> Any?, private val items: List<UserProfile>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
