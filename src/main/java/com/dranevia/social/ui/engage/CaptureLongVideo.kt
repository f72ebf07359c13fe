/*
 * A result contract that keeps CaptureVideo's result handling but builds its own capture intent,
 * adding output Uri, length limit and quality extras.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts

/** Launch the system camera for video and write the recording to the given Uri,
 *  with a 180-second duration limit and high quality. */
class CaptureLongVideo : ActivityResultContracts.CaptureVideo() {
    /**
     * MediaStore reads the duration limit in seconds, so 180 caps a recording at three minutes.
     */
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input) // write the recording to the given Uri
            .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 180)
            .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1) // higher quality
}
