/*
 * Provides a Cancel button that closes whichever account dialog is open by setting the shared
 * dialog key to null, the same reset that OwnerClaimButton performs before it claims.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Cancel button — clears the open account dialog. */

internal class DialogDismissButton(
    private val dialog: androidx.compose.runtime.MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                dismissDialog(dialog)
            },
        ) { Text("Cancel") }
    }

    private companion object {
        fun dismissDialog(
            dialog: androidx.compose.runtime.MutableState<String?>,
        ) {
            dialog.value = null
        }
    }
}
