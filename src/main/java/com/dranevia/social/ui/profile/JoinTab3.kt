/*
 * Draws the approve and reject icon buttons for one pending join request. Each button launches its
 * request on the caller's coroutine scope, using the community id and the entry's uid. When a
 * request succeeds, the button increments the shared refreshDelegate counter, so composables
 * reading that state recompose and can reload. Approve also catches failures and shows a toast
 * with the exception's message, or "Couldn't approve" when the message is null.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.launch

/**
 * Slot for a join request: an approve button and a cancel button, each
 * bumping the refresh counter once its request has run.
 */
@Composable
internal fun JoinTab3(
    entry: ProfileData.Entry,
    profile: UserProfile?,
    community: Community,
    scope: kotlinx.coroutines.CoroutineScope,
    refreshDelegate: androidx.compose.runtime.MutableState<Int>,
    ctx: Context,
) {
    // Both buttons sit side by side, centred vertically on one line.
    Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
        TextButton(
            onClick = {
                scope.launch {
                    // runCatching turns a thrown exception into a failure result, so an error
                    // doesn't escape the launched coroutine.
                    runCatching { ProfileData.approveJoin(community.id, entry.uid) }
                        .onSuccess { refreshDelegate.value += 1 }
                        .onFailure { toast(ctx, it.message ?: "Couldn't approve") }
                }
            },
        ) {
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Check, contentDescription = "Approve")
        }
        TextButton(
            onClick = {
                scope.launch {
                    // A successful reject bumps the same counter as approve, so both actions
                    // refresh the same view.
                    runCatching { ProfileData.rejectJoin(community.id, entry.uid) }
                        .onSuccess { refreshDelegate.value += 1 }
                        .onFailure { toast(ctx, it.message ?: "Couldn't reject") }
                }
            },
        ) {
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Close, contentDescription = "Cancel")
        }
    }
}
