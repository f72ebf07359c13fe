/*
 * Provides the owner-claim button. It is enabled only once the shared code reaches eight
 * characters. A click closes the open dialog and then runs AuthRepo.claimOwner through the shared
 * run helper, with the busy state and a success message.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.AuthRepo
import kotlinx.coroutines.CoroutineScope

internal class OwnerClaimButton(
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val code: androidx.compose.runtime.MutableState<String>,
    private val dialog: androidx.compose.runtime.MutableState<String?>,
    private val busy: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                claimOwnerCode(code, dialog, scope, busy, context)
            },
            enabled = code.value.length >= 8,
        ) { Text("Claim") }
    }

    private companion object {
        fun claimOwnerCode(
            code: androidx.compose.runtime.MutableState<String>,
            dialog: androidx.compose.runtime.MutableState<String?>,
            scope: CoroutineScope,
            busy: androidx.compose.runtime.MutableState<Boolean>,
            context: android.content.Context,
        ) {
            // The code is read before the dialog is cleared and before the coroutine starts, so
            // the claim uses the value as it was at click time.
            val claimed = code.value
            dialog.value = null
            run(
                scope,
                busy,
                context,
                success = "You're the owner now",
            ) {
                AuthRepo.claimOwner(claimed)
            }
        }
    }
}
