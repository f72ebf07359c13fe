/*
 * Embeds a VideoView in Compose to play a local file at full width in a 9:16 portrait box.
 */
package com.dranevia.social.ui.u4fixes.report

import android.widget.VideoView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File

@Composable
internal fun VideoPreview(file: File) {
    AndroidView(
        factory = { c ->
            VideoView(c).apply {
                // The path is set only inside factory, which runs once when the view is created,
                // so the view keeps the file it started with.
                setVideoPath(file.path)
                // Playback starts only after the player is prepared, and it loops.
                setOnPreparedListener { player -> player.isLooping = true; start() }
            }
        },
        modifier = Modifier.fillMaxWidth().aspectRatio(9f / 16f),
    )
}
