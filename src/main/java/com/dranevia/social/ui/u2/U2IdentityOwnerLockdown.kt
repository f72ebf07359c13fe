/*
 * Shows the button that turns on identity lockdown. Pressing it clears the confirmation flag and
 * calls the lockdown API in a coroutine on the given scope. On success it stores the returned
 * status in lock and shows a toast.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.LockStatus
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class U2IdentityOwnerLockdown(
    private val scope: CoroutineScope,
    private val context: Context,
    private val confirmLock: MutableState<Boolean>,
    private val lock: MutableState<LockStatus?>,
) {
    @Composable
    fun invoke() {
        TextButton(
            onClick = remember(scope, context) {
                {
                    // The confirmation is dismissed before the request starts, so it closes even
                    // if the call later fails.
                    confirmLock.value = false
                    scope.launch {
                        // runCatching turns any thrown exception into a failed result, so errors
                        // reach the toast instead of propagating out of the coroutine.
                        val result = runCatching { IdentityApi.lockdown() }
                        if (result.isSuccess) {
                            lock.value = result.getOrNull()
                            toast(context, "Lockdown on")
                        } else {
                            // On failure lock keeps its previous value. The toast shows the
                            // exception message, or Failed when there is no message.
                            toast(context, result.exceptionOrNull()?.message ?: "Failed")
                        }
                    }
                }
            },
            content = { Text("Enable lockdown") }
        )
    }
}
