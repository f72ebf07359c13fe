/*
 * Sets or clears the fixed "dev" badge through act, using developer-access wording.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile

/** Grants or revokes the developer badge ("dev") on [user]. */
internal fun setDevBadgeAction(
    act: (String, suspend () -> Unit) -> Unit,
    user: UserProfile,
    on: Boolean,
) {
    act(if (on) "Developer access granted" else "Developer access removed") {
        // Uses the same setBadge call as the other badges.
        OwnerData.setBadge(user.uid, "dev", on)
    }
}
