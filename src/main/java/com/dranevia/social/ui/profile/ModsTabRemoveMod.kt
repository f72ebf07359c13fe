/*
 * Performs one mod removal as a suspend step, so it must be called from a coroutine. runCatching
 * catches any exception, so the caller's coroutine finishes normally whether or not the removal
 * succeeds.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.toast

/**
 * Shared remove logic — called from [ModsTabEntryAction]. Bumps the refresh
 * counter on success and toasts the error otherwise.
 */
internal suspend fun removeModAndToast(
    community: Community,
    entry: ProfileData.Entry,
    refresh: MutableState<Int>,
    ctx: Context,
) {
    runCatching { ProfileData.removeMod(community.id, entry.uid) }
        .onSuccess { refresh.value += 1 }
        .onFailure { toast(ctx, it.message ?: "Couldn't remove") }
}
