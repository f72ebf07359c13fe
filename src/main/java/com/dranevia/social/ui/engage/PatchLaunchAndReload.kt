/*
 * Asks for an immediate launch of a video and signals success by bumping a shared counter.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.VideoApi

internal suspend fun patchLaunchAndReload(id: String, reload: MutableIntState, ctx: Context) {
    // Failure leaves the counter unchanged and only shows a toast.
    runCatching { VideoApi.patchLaunch(id, mapOf("now" to true)) }
        .onSuccess { reload.value = reload.value + 1 }
        .onFailure { ctx.toast(it.friendly()) }
}
