/*
 * Posts the trimmed text as a sounding on the selected feature and keeps sending true while the
 * call runs.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevApi
import com.dranevia.social.ui.engage.DevLoaded

internal suspend fun submitSounding(
    sending: MutableState<Boolean>,
    feature: MutableState<String?>,
    text: MutableState<String>,
    loaded: DevLoaded<*>,
    ctx: Context,
) {
    sending.value = true
    runCatching {
        // A null feature throws here and is caught, so it ends in a toast, just like a failed
        // request.
        DevApi.addSounding(feature.value!!, text.value.trim())
    }.onSuccess {
        text.value = ""
        loaded.reload()
    }.onFailure { toast(ctx, friendly(it)) }
    sending.value = false
}
