/*
 * Downloads one media item's bytes and reports the outcome through the caller's two state holders:
 * on success the bytes go into a new cache file that is set into play, and on failure err receives
 * the friendly message.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.u4fixes.report.ReportApi
import java.io.File

internal suspend fun mediaBoxDownload(
    path: String,
    ctx: Context,
    kind: String,
    play: MutableState<File?>,
    err: MutableState<String?>,
) {
    val r = runCatching { ReportApi.mediaBytes(path) }
    // The nanoTime suffix gives each download its own file name, and only the kind "video" gets
    // ".mp4"; every other kind is saved as ".m4a".
    r.onSuccess { res ->
        val f = File(ctx.cacheDir, "modcase_${System.nanoTime()}.${if (kind == "video") "mp4" else "m4a"}").apply { writeBytes(res.first) }
        play.value = f
    }
    r.onFailure { t -> err.value = t.friendly() }
}
