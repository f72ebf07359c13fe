/*
 * Runs the photo decode and seed extraction on the Default dispatcher. runCatching turns any
 * thrown error into null, so callers handle a single nullable result.
 */
package com.dranevia.social.ui.u3

import android.content.Context
import android.net.Uri
import com.dranevia.social.compat.Compat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Seed colours from a picked photo, decoded at size 256 off the main
 *  thread and passed to [U3Colors.seedsFromBitmap]. Null on any failure. */
internal suspend fun findSeeds(ctx: Context, uri: Uri): List<Int>? =
    withContext(Dispatchers.Default) {
        runCatching {
            val bmp = Compat.decodeBitmap(ctx, uri, 256)
            U3Colors.seedsFromBitmap(bmp, 5)
        }.getOrNull()
    }
