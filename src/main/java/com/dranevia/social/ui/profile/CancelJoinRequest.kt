/*
 * Withdraws a pending join request. Only success clears the requested flag, and a failure leaves
 * the flag set with no message shown.
 */
package com.dranevia.social.ui.profile

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.ProfileData

internal suspend fun cancelJoinRequest(cid: String, requestedDelegate: MutableState<Boolean>) {
    runCatching { ProfileData.cancelJoinRequest(cid) }.onSuccess { requestedDelegate.value = false }
}
