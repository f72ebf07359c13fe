/*
 * Saves the ribbon currently held in state through IdentityApi, creating it or editing it
 * depending on isNew. runCatching turns any thrown exception into a failed Result, so a failure
 * becomes a toast instead of propagating.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.IdentityApi
import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.toast

/** Create ([isNew]) or edit the ribbon; calls [onDone] on success and toasts the error on failure. */
internal suspend fun saveRibbon(
    isNew: Boolean,
    ribbonState: MutableState<Ribbon>,
    onDone: () -> Unit,
    context: Context,
) {
    val result = runCatching {
        val r = ribbonState.value
        if (isNew) IdentityApi.createRibbon(r) else IdentityApi.editRibbon(r)
    }
    if (result.isSuccess) onDone()
    // An exception without a message falls back to the toast text "Failed".
    result.exceptionOrNull()?.let {
        toast(
            context,
            it.message ?: "Failed")
    }
}
