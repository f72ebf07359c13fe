/*
 * Shows a send-icon button that starts submitBackup in the caller's scope.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.TextButton
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun BackupButtonContent(password: String, scope: CoroutineScope, context: Context, passState: MutableState<String?>) {
    // A 7-character password leaves the button disabled, while 8 enables it; a click clears
    // passState first, but the launched backup still uses the password captured here.
    TextButton(onClick = {
        passState.value = null
        scope.launch { submitBackup(password, context) }
    }, enabled = password.length >= 8, content = {
        Icon(Icons.Default.Send, null)
    })
}
