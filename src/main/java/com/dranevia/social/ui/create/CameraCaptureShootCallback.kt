/*
 * Receives the outcome of a photo capture written to file. On either outcome it turns off
 * screenFlash and busy before acting. A saved image goes to onCaptured as a file Uri attachment
 * typed image/jpeg, while an error only shows a toast. The start, progress and postview callbacks
 * do nothing.
 */
package com.dranevia.social.ui.create

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.common.toast
import java.io.File
import z.E_2
import z.F_2
import z.I_2

class CameraCaptureShootCallback(
    val onCaptured: (Attachment) -> Unit,
    val file: File,
    val screenFlash: MutableState<Boolean>,
    val busy: MutableState<Boolean>,
    val ctx: Context,
) : E_2 {
    override fun onCaptureStarted() = Unit

    override fun onCaptureProcessProgressed(progress: Int) = Unit

    override fun onPostviewBitmapAvailable(bitmap: Bitmap) = Unit

    override fun onImageSaved(r: F_2) {
        screenFlash.value = false
        busy.value = false
        onCaptured(Attachment(Uri.fromFile(file), false, "image/jpeg"))
    }

    override fun onError(e: I_2) {
        screenFlash.value = false
        busy.value = false
        toast(ctx, "Couldn't take the photo")
    }
}
