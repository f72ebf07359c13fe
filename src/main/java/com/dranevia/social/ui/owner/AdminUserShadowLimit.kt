/*
 * Passes the uid, the on switch and the role's current perms to OwnerData.shadowLimit.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Role
import com.dranevia.social.data.UserProfile

internal suspend fun shadowLimit(u: UserProfile, on: Boolean, rr: Role) {
    OwnerData.shadowLimit(u.uid, on, rr.perms)
}
