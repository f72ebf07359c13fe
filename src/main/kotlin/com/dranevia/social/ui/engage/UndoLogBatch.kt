/*
 * Calls EngageApi.undoBatch for one batch id and reports the outcome in a toast.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast

/** Undo one batch from the log. */
internal suspend fun undoLogBatch(batch: String, ctx: Context, nonce: MutableIntState) {
    // runCatching sends any exception into onFailure, shown through friendly(). The nonce grows by
    // one only on success.
    runCatching { EngageApi.undoBatch(batch) }
        .onSuccess { n -> ctx.toast("Undid $n"); nonce.intValue = nonce.intValue + 1 }
        .onFailure { ctx.toast(it.friendly()) }
}
