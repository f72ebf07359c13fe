/*
 * Shows the button that cancels the lockdown confirmation by setting the shared confirmLock flag
 * to false. Its handler is remembered once and reused across recompositions.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import M0.T3_2

internal class U2IdentityOwnerConfirmLockdown(
    private val confirmLock: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        T3_2.k(
            onClick = remember {
                { confirmLock.value = false }
            },
            content = `ComposableSingletons$U2IdentityKt`.`lambda-29`
        )
    }
}
