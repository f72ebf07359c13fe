/*
 * Top-bar action of the new-chat screen that, in multi-select mode, hands the picked users, group
 * name and busy flag to newChatDone.
 */
package com.dranevia.social.ui.chats

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Screen
import kotlinx.coroutines.CoroutineScope

@Composable
fun RowScope.NewChatBackBarAction(multi: Boolean, picked: SnapshotStateList<UserProfile>, scope: CoroutineScope, sharing: Boolean, s: Screen.NewChat, ctx: Context, groupName: MutableState<String>, busy: MutableState<Boolean>) {
    // In single-select mode, no button is drawn at all.
    if (multi) {
        // Enabled once someone is picked and no request is in flight.
        val canCreate = picked.isNotEmpty() && !busy.value
        // Both picked and busy are snapshot state, so canCreate is re-evaluated on recomposition
        // when either changes. The label follows the sharing flag.
        TextButton(onClick = { newChatDone(picked, scope, busy, sharing, s, ctx, groupName) }, enabled = canCreate) { NewChatSendLabel(sharing, picked) }
    }
}
