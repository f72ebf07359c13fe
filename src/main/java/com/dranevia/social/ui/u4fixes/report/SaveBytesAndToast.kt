/*
 * Saves bytes to a content Uri off the main thread and confirms with a toast.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import android.net.Uri
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/// Writes the bytes on the IO dispatcher, then shows a "Saved" toast.
internal suspend fun saveBytesAndToast(ctx: Context, uri: Uri, bytes: ByteArray) {
    // The write blocks on I/O, so it runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        writeBytesToUri(ctx, uri, bytes)
    }
    // If the write throws, withContext rethrows it and this toast is skipped.
    toast(ctx, "Saved")
}
