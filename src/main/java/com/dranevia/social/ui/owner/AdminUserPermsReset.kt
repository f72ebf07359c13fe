/*
 * Saves an empty perms map for the user, which drops every flag.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile

internal suspend fun clearPerms(u: UserProfile) {
    OwnerData.setPerms(u.uid, emptyMap())
}
