/*
 * Follows the user, invalidates the cached following data, then reports the resulting follow state
 * to the caller.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile

/** Follows the user; a private account only gets a request, so it reports "requested" instead of "following". */
internal suspend fun followAndNotify(profile: UserProfile, onFollowChange: (Boolean, Boolean) -> Unit) {
    Ops.follow(profile, true)
    // Runs before the callback, so the cache is already invalidated when the caller reacts.
    Feeds.invalidateFollowing()
    if (profile.`private`) onFollowChange(false, true) else onFollowChange(true, false)
}
