/*
 * Calls VideoApi.createChest on the caller's coroutine. On success it replaces the shared chest
 * list with the list the call returns; on failure it shows a friendly error toast.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.ChestInfo
import com.dranevia.social.ui.engage.VideoApi

/** Creates a new chest and shows the returned list; toasts the error on failure. */
internal suspend fun createChestAndToast(
    name: String,
    chests: MutableState<List<ChestInfo>?>,
    context: Context,
) {
    // runCatching catches every Throwable, including cancellation, and sends it to the toast
    // branch; on success the old list is replaced, not merged.
    kotlin.runCatching { VideoApi.createChest(name) }
        .onSuccess { chests.value = it }
        .onFailure { context.toast(it.friendly()) }
}
