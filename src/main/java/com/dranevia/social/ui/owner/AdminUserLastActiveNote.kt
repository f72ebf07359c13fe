/*
 * Renders an admin note with the user's last-active time and a statement that admins see no device
 * sessions.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.settings.Note

@Composable
internal fun ColumnScope.AdminUserLastActiveNote(
    profile: UserProfile,
) {
    Note(
        "Last active: " +
            (if (profile.lastActive > 0L) {
                Fmt.ago(profile.lastActive) + " ago"
            } else {
                "unknown"
            }) +
            ". Ripple doesn't show admins anyone's device sessions. The user can sign out " +
            "everywhere from their Account settings.",
    )
}
