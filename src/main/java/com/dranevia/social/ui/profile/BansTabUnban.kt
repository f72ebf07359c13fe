/*
 * Lifts a user's ban in a community, then bumps a refresh counter so observers reload; a failure
 * shows a toast instead.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.toast

internal suspend fun bansTabUnban(
    community: Community,
    entry: ProfileData.Entry,
    refresh: MutableState<Int>,
    ctx: Context,
) {
    runCatching {
        ProfileData.unban(community.id, entry.uid)
    }.onSuccess {
        // The counter changes only on success, e.g. 3 to 4.
        refresh.value = refresh.value + 1
    }.onFailure { e ->
        toast(ctx, e.message ?: "Couldn't unban")
    }
}
