/*
 * Unblocks one profile on click and refreshes the caller's blocked list from SettingsData.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.data.SettingsData
import com.dranevia.social.data.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.TextButton

@Composable
fun UnblockButton(
    scope: CoroutineScope,
    p: UserProfile,
    blocked: MutableState<List<UserProfile>?>,
) {
    TextButton(onClick = {
        scope.launch {
            // A failed unblock is ignored; the list is reloaded either way.
            try { Ops.block(p.uid, false) } catch (_: Throwable) {}
            blocked.value = SettingsData.blockedProfiles()
        }
    }) { Text("Unblock") }
}
