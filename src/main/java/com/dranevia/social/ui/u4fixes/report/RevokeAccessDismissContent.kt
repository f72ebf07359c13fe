/*
 * Renders the revoke dialog's cancel button; setting revokingUser to null closes the dialog and
 * leaves the grant untouched.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Dismiss button of the revoke dialog. */
@Composable
private fun RevokeChatAccessDismiss(revokingUser: MutableState<Map<String, Any?>?>) {
    TextButton(
        onClick = { revokingUser.value = null },
        content = { Text("Cancel") },
    )
}
