/*
 * Withdraws a pending follow request, then reports the new follow state to the caller.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile

/** Cancels a pending follow request and reports "not following, not requested". */
internal suspend fun cancelRequestAndNotify(profile: UserProfile, onFollowChange: (Boolean, Boolean) -> Unit) {
    Ops.cancelRequest(profile.uid)
    // Runs only after cancelRequest returns; if that call throws, the caller is never told.
    onFollowChange(false, false)
}
