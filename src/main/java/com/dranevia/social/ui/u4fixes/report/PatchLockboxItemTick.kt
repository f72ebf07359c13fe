/*
 * Patches a lockbox item using the id from u, increments a caller-held tick on success, and toasts
 * any failure.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.toast

internal suspend fun patchLockboxItemTick(
    id: String,
    u: Map<String, Any>,
    getTick: () -> Int,
    setTick: (Int) -> Unit,
    ctx: Context,
) {
    // A null result from str is sent as an empty string.
    runCatching { Lockbox.patch(id, emptyList(), listOf(str(u["id"]).orEmpty())) }
        .onSuccess { setTick(getTick() + 1) }
        .onFailure { toast(ctx, friendly(it)) }
}
