/*
 * Maps a lazy-list index to a key by applying the key function to that item.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.UserProfile

class FollowListItemsKey(
    private val key: (UserProfile) -> Any,
    private val items: List<UserProfile>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
