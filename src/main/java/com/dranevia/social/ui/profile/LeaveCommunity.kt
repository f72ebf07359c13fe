/*
 * Leaves a community by calling the shared join operation with false. On success it clears the
 * member flag and toasts the community's name. On failure it toasts the error message, or a
 * fallback when there is none.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.common.toast

internal suspend fun leaveCommunity(cid: String, ctx: Context, comm: Community, memberDelegate: MutableState<Boolean>, busyDelegate: MutableState<Boolean>) {
    runCatching { Ops.join(cid, false) }
        .onSuccess { memberDelegate.value = false; toast(ctx, "Left p/${comm.name}") }
        .onFailure { toast(ctx, it.message ?: "Couldn't leave") }
    // This runs after either outcome, so the busy flag never stays set.
    busyDelegate.value = false
}
