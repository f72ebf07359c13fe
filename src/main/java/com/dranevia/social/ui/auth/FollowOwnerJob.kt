/*
 * Sends a follow request and updates shared Compose state depending on whether it succeeds.
 */
package com.dranevia.social.ui.auth

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.UserProfile

/**
 * The follow request for the onboarding "follow the owner" step. On success it marks
 * the owner as followed and invalidates the Following feed. Always clears `busy`.
 */
internal suspend fun followOwnerJob(
    profile: UserProfile,
    following: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) {
    // A thrown failure is caught here, so the follow flag stays unchanged and the Following feed
    // is not invalidated.
    runCatching { Ops.follow(profile, true) }.onSuccess {
        following.value = true
        Feeds.invalidateFollowing()
    }
    busy.value = false
}
