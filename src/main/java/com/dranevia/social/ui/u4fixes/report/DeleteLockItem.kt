/*
 * Removes a lockbox entry by id, then either leaves the screen or tells the user why it failed.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

/// Deletes a lockbox item: goes back on success, shows a toast with the error otherwise.
internal suspend fun deleteLockItem(id: String, ctx: Context) {
    // Any exception thrown by the delete is caught here and turned into the toast.
    runCatching { Lockbox.delete(id) }
        .onSuccess { Nav.pop() }
        .onFailure { toast(ctx, it.friendly()) }
}
