/*
 * Provides a Cancel button that closes whichever account dialog is open by setting the shared
 * dialog key to null, the same reset that OwnerClaimButton performs before it claims.
 */
package com.dranevia.social.ui.settings

import M0.T3_2
import M0.g6
import androidx.compose.runtime.Composable

/** Cancel button — clears the open account dialog. */

internal class DialogDismissButton(
    private val dialog: androidx.compose.runtime.MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        T3_2.k(
            onClick = {
                dismissDialog(dialog)
            },
        ) { g6.b("Cancel") }
    }

    private companion object {
        fun dismissDialog(
            dialog: androidx.compose.runtime.MutableState<String?>,
        ) {
            dialog.value = null
        }
    }
}
