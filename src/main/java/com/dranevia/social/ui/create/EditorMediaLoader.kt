/*
 * Decodes the editor's media to read its pixel width and height into the state, then recycles the
 * bitmap.
 */
package com.dranevia.social.ui.create

import android.content.Context
import com.dranevia.social.compat.Compat

// Stores the pixel size of the editor's media.
internal fun loadMediaSize(ctx: Context, state: EditorState) {
    val bmp = Compat.decodeBitmap(ctx, state.media.uri, 96)
    state.w = bmp.width
    state.h = bmp.height
    bmp.recycle()
}
