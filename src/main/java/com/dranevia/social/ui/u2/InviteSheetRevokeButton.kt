/*
 * Shows a Revoke button that starts the revoke call on the given coroutine scope, so the click
 * handler never blocks.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.InviteCode
import com.dranevia.social.ui.engage.IdentityApi
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Revokes the invite and calls [onChanged] on success. Hidden once
 *  already revoked. */
internal class InviteSheetRevokeButton(
    private val code: InviteCode,
    private val scope: CoroutineScope,
    private val onChanged: () -> Unit,
) {
    @Composable
    fun Content() {
        // A revoked invite renders nothing at all, not a disabled button.
        if (!code.revoked) {
            TextButton(
                onClick = {
                    scope.launch {
                        // runCatching catches a failed revoke, so onChanged runs only on success.
                        // On failure nothing visible happens.
                        runCatching { IdentityApi.revokeInvite(code.code) }
                            .onSuccess { onChanged() }
                    }
                }) {
                Text("Revoke")
            }
        }
    }
}
