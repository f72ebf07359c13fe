/*
 * Copies a byte array into a content Uri through the context's resolver.
 */
package com.dranevia.social.ui.u4fixes.report

import android.content.Context
import android.net.Uri

/// Writes the bytes to the given Uri; does nothing if no stream can be opened.
internal fun writeBytesToUri(ctx: Context, uri: Uri, bytes: ByteArray) {
    // use closes the stream even when write throws.
    ctx.contentResolver.openOutputStream(uri)?.use { os -> os.write(bytes) }
}
