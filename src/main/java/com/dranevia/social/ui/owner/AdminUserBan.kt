/*
 * Bans a user by setting the role "banned", then sends them a moderation system notice.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.Notifs
import com.dranevia.social.data.OwnerData

internal suspend fun banUser(uid: String) {
    OwnerData.setRole(uid, "banned")
    Notifs.system(uid, "moderation", "Your account was banned for breaking Ripple's rules.")
}
