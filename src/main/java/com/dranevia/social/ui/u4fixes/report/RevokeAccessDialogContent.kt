/*
 * Renders the revoke dialog's confirm button, shown while revokingUser holds a grant map; a click
 * closes the dialog and launches revokeChatAccess for that grant's user in the caller's scope.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Confirm button of the revoke dialog: closes the dialog and revokes the grant's user, if it has an id. */
@Composable
private fun RevokeChatAccessConfirm(
    grant: Map<String, Any?>,
    scope: CoroutineScope,
    chatId: String,
    ctx: Context,
    revokingUser: MutableState<Map<String, Any?>?>,
    reloadTick: MutableIntState,
) {
    TextButton(
        onClick = {
            val uid = str(map(grant["user"])["id"])
            revokingUser.value = null
            if (uid != null) scope.launch { revokeChatAccess(chatId, uid, reloadTick, ctx) }
        },
        content = { Text("Revoke") },
    )
}
