/*
 * Saves the role's perms with one flag set, overwriting any earlier value under that key.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Role
import com.dranevia.social.data.UserProfile

internal suspend fun setFlagPerms(u: UserProfile, rr: Role, flag: String, on: Boolean) {
    OwnerData.setPerms(u.uid, rr.perms + (flag to on))
}
