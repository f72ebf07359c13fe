/*
 * Runs MediaMetadataRetriever over the Uri, rescales one frame, and releases the retriever in
 * finally even when decoding throws.
 */
package com.dranevia.social.ui.create

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Frame half a second into a video, scaled to a 120px-wide thumbnail; null on failure. */
suspend fun videoFrame(ctx: Context, uri: Uri): ImageBitmap? = runCatching {
    MediaMetadataRetriever().run {
        try {
            setDataSource(ctx, uri)
            // Time is in microseconds; the nearest sync frame is fetched within 160x160, and may
            // be null.
            val frame =
                getScaledFrameAtTime(500_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 160, 160)
            frame?.let {
                // A 160x90 frame gives height 120*90/160 = 67.
                Bitmap.createScaledBitmap(it, 120, (120f * it.height / it.width.coerceAtLeast(1)).toInt().coerceAtLeast(1), true).asImageBitmap()
            }
        } finally {
            release()
        }
    }
}.getOrNull()
