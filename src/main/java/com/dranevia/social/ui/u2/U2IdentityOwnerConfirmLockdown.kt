/*
 * Shows the button that cancels the lockdown confirmation by setting the shared confirmLock flag
 * to false. Its handler is remembered once and reused across recompositions.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class U2IdentityOwnerConfirmLockdown(
    private val confirmLock: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        TextButton(
            onClick = remember {
                { confirmLock.value = false }
            },
            content = { Text("Cancel") }
        )
    }
}
