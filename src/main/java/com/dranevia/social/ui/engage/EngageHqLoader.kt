/*
 * The fetched result is discarded; engageOpenHq runs only when EngageApi.hq returns without
 * throwing, and any thrown error becomes a toast.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

// Loads the HQ data and opens HQ, or shows the error.
suspend fun loadEngageHq(ctx: Context) {
    runCatching { EngageApi.hq() }
        .onSuccess { engageOpenHq() }
        .onFailure { toast(ctx, it.friendly()) }
}
