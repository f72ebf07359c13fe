/*
 * Renders two settings rows: one ends the current session right away, and the other only writes
 * "signoutall" into the shared dialog state, so the sign-out of all devices happens wherever that
 * dialog is handled.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.Devices
import androidx.compose.runtime.Composable
import com.dranevia.social.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AccountSignOutRows(
    private val scope: CoroutineScope,
    private val dialog: androidx.compose.runtime.MutableState<String?>,
) {
    @Composable
    operator fun invoke(column: ColumnScope) = with(column) {
        SRow(
            null,
            "Sign out",
            null,
            onClick = { signOutCurrentSession(scope) },
            Icons.AutoMirrored.Rounded.Logout,
        )

        SRow(
            null,
            "Sign out of all devices",
            "Every phone and browser has to sign in again",
            onClick = { showSignOutAllDialog(dialog) },
            Icons.Rounded.Devices,
        )
    }

    private companion object {
        /**
         * Session.signOut runs in a coroutine on the caller's scope, so the click handler only
         * starts the work and returns without waiting for the sign-out.
         */
        fun signOutCurrentSession(scope: CoroutineScope) {
            scope.launch {
                Session.signOut()
            }
        }

        /** Opens the "sign out of all devices" dialog. */
        fun showSignOutAllDialog(
            showDialog: androidx.compose.runtime.MutableState<String?>,
        ) { showDialog.value = "signoutall" }
    }
}
