/*
 * Shows an admin row with the user's current handle; tapping it writes "username" into the dialog
 * state the caller owns.
 */
package com.dranevia.social.ui.owner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.settings.SRow

@Composable
internal fun ColumnScope.AdminUserForceUsernameRow(
    profile: UserProfile,
    dialog: MutableState<String?>,
) {
    // The subtitle puts the handle after an @, e.g. "Current: @kai" for username kai.
    val current: String = "Current: @" + profile.username
    SRow(
        null,
        "Force a username change",
        current,
        {
            // Opens the username dialog
            dialog.value = "username"
        },
    )
}
