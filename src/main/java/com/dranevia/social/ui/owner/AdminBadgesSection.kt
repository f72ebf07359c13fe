/*
 * Draws the badge toggles for one user, reading each current state from badgesRaw and passing
 * changes to the setBadge helpers, which run them through act.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.settings.Toggle

/**
 * The badges body: a toggle for each listed badge and, for the owner only, the Certified
 * Developer toggle. Each change is saved at once through [act].
 */
@Composable
internal fun ColumnScope.BadgesBody(
    owner: Boolean, user: UserProfile, canEdit: Boolean, isOwnerAcct: Boolean,
    act: (String, suspend () -> Unit) -> Unit,
) {
    // Each pair maps a badgesRaw key to its shown label, which also forms the status message.
    for ((badge, label) in listOf(
        "verified" to "Verified", "creator" to "Verified Creator",
        "brand" to "Brand", "org" to "Organization",
    )) {
        // A missing or non-true entry shows as not granted.
        val granted = user.badgesRaw[badge] == true
        // Editable with edit rights, or by the owner on an owner account.
        val allowed = canEdit || (isOwnerAcct && owner)
        Toggle(
            null, label, granted,
            enabled = allowed,
            onCheckedChange = { want -> setBadgeAction(act, user, badge, label, want) },
        )
    }
    // Only the owner sees the developer toggle, and it passes no enabled flag, unlike the badges
    // above.
    if (owner) {
        val devGranted = user.badgesRaw["dev"] == true
        Toggle(
            null, "Certified Developer", devGranted, "Only you can give this",
            onCheckedChange = { want -> setDevBadgeAction(act, user, want) },
        )
    }
}
