/*
 * Unfollows the user, invalidates cached following data, then reports neither following nor
 * requested.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile

internal suspend fun unfollowAndNotify(profile: UserProfile, onFollowChange: (Boolean, Boolean) -> Unit) {
    // Passes false to Ops.follow, where followAndNotify passes true.
    Ops.follow(profile, false)
    Feeds.invalidateFollowing()
    onFollowChange(false, false)
}
