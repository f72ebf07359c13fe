/*
 * Sends a join request for the community. Success sets the requested flag and confirms with a
 * toast. Failure toasts the error message, or a fallback when there is none.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.ProfileData
import com.dranevia.social.ui.common.toast

suspend fun requestJoin(cid: String, ctx: Context, requestedDelegate: MutableState<Boolean>) {
    runCatching { ProfileData.requestJoin(cid) }
        .onSuccess { requestedDelegate.value = true; toast(ctx, "Request sent to the mods") }
        .onFailure { toast(ctx, it.message ?: "Couldn't send") }
}
