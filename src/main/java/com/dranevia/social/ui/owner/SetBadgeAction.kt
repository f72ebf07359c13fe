/*
 * Wraps one badge grant or revoke in the act callback with a matching status message.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.UserProfile

/** Grants or revokes [badge] on [user], reporting "<label> added" or "<label> removed". */
internal fun setBadgeAction(
    act: (String, suspend () -> Unit) -> Unit,
    user: UserProfile,
    badge: String,
    label: String,
    on: Boolean,
) {
    // For example, label "Brand" with on false reports "Brand removed".
    act("$label${if (on) " added" else " removed"}") {
        OwnerData.setBadge(user.uid, badge, on)
    }
}
