/*
 * Joins a community by calling the shared join operation with true. Success sets the member flag
 * without a toast, failure toasts the error, and the busy flag is released either way.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.common.toast

internal suspend fun joinCommunity(cid: String, memberDelegate: MutableState<Boolean>, ctx: Context, busyDelegate: MutableState<Boolean>) {
    runCatching { Ops.join(cid, true) }.onSuccess { memberDelegate.value = true }.onFailure { toast(ctx, it.message ?: "Couldn't join") }
    busyDelegate.value = false
}
