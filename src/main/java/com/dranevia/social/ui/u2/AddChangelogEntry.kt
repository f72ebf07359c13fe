/*
 * Posts a changelog entry through DevApi and reports the outcome by toast, storing the returned
 * record in fState on success.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState

import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevApi

internal suspend fun addChangelogEntry(
    ctx: Context,
    targetId: String,
    text: String,
    fState: MutableState<Map<String, Any?>?>,
) {
    // Any thrown error becomes a failed result and is toasted through friendly().
    val result = runCatching {
        DevApi.addChangelog(targetId, text)
    }
    if (result.isSuccess) {
        // Sync the record so it shows without a refetch
        fState.value = result.getOrNull() as Map<String, Any?>
        toast(ctx, "Added")
    }

    val error = result.exceptionOrNull()
    if (error != null) {
        toast(ctx, error.friendly())
    }
}
