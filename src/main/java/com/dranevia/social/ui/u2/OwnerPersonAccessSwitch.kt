/*
 * Shows a switch for a person's developer flag. A toggle passes the setAccess call to
 * ownerPersonScreenAct on pState, together with the scope and context.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Grants / revokes developer access; disabled for the owner. */
private class OwnerPersonAccessSwitch(
    private val identity: PersonIdentity,
    private val scope: CoroutineScope,
    private val context: Context,
    private val uid: String,
    private val pState: MutableState<PersonLoad?>,
) {
    @Composable
    fun Content() {
        val dev = identity.dev
        Switch(
            checked = dev,
            onCheckedChange = { on -> pState.ownerPersonScreenAct(scope, context) { IdentityApi.setAccess(uid, dev = on) } },
            enabled = !identity.owner,
        )
    }
}
