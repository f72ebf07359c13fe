/*
 * Approves a pending join for a user in a community, then bumps a refresh counter so dependents
 * reload; a failure shows a toast instead.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.toast

internal suspend fun joinTabApprove(
    community: Community,
    entry: ProfileData.Entry,
    refresh: MutableState<Int>,
    ctx: Context,
) {
    runCatching {
        ProfileData.approveJoin(community.id, entry.uid)
    }.onSuccess {
        // Runs only when approveJoin did not throw.
        refresh.value = refresh.value + 1
    }.onFailure { e ->
        toast(ctx, e.message ?: "Couldn't approve")
    }
}
