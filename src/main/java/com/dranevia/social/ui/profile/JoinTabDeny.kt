/*
 * Denies a user's join request in a community and bumps the refresh counter when the call does not
 * throw.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData

internal suspend fun joinTabDeny(
    community: Community,
    entry: ProfileData.Entry,
    refresh: MutableState<Int>,
) {
    runCatching {
        ProfileData.denyJoin(community.id, entry.uid)
    }.onSuccess {
        refresh.value = refresh.value + 1
    }
}
