/*
 * Builds the account rows of the settings column: username login info, password change, devices
 * and sessions, recovery codes, a note, and an owner-claim row that appears only when
 * Session.isOwner is false. Rows that need a dialog write a key ("changepw", "codes" or "owner")
 * into the shared dialog state rather than opening anything themselves. The sessions row pushes a
 * screen instead. The busy flag affects only the owner-claim row, disabling it while true.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.rounded.Password
import androidx.compose.material.icons.rounded.Devices
import androidx.compose.material.icons.rounded.Key
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Login
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

@Composable
fun ColumnScope.AccountSectionGroup(me: UserProfile?, dialog: MutableState<String?>, busy: MutableState<Boolean>) {
    // Display-only row with no click handler; with a null profile the subtitle starts with a bare
    // "@".
    SRow(
        null,
        icon = Icons.Rounded.Login,
        title = "Username login",
        subtitle = "@${me?.username.orEmpty()} — no email needed",
    ) {}
    SRow(
        null,
        icon = Icons.Rounded.Password,
        title = "Change password",
        subtitle = null,
        onClick = { dialog.value = "changepw" },
    ) {}
    SRow(
        null,
        icon = Icons.Rounded.Devices,
        title = "Devices and sessions",
        subtitle = "See where you're signed in, sign out a device",
        onClick = { Nav.push(Screen.Sessions) },
    ) {}
    // Sets the "codes" key; the codes themselves live in separate state filled by regenerateCodes.
    SRow(
        null,
        icon = Icons.Rounded.Key,
        title = "Recovery codes",
        subtitle = "Reset your password without email. Make new ones if you lost them.",
        onClick = { dialog.value = "codes" },
    ) {}
    Note(text = "Email and Google sign-in are coming later.")
    if (!Session.isOwner) {
        // Disabled whenever busy is true.
        SRow(
            null,
            icon = Icons.Rounded.AdminPanelSettings,
            title = "Claim owner account",
            subtitle = "Have Ripple's one-time owner code? Enter it here.",
            enabled = !busy.value,
            onClick = { dialog.value = "owner" },
        ) {}
    }
}
