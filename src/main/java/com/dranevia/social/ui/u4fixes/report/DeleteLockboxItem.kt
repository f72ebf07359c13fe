/*
 * Deletes a lockbox item by id, then pops navigation on success or shows a friendly error toast on
 * failure.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

internal suspend fun deleteLockboxItem(id: String, ctx: Context) {
    runCatching { Lockbox.delete(id) }
        .onSuccess { Nav.pop() }
        .onFailure { toast(ctx, friendly(it)) }
}
