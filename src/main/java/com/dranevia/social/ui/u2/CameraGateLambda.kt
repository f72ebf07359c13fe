/*
 * Shows an "Allow camera" pill button whose click asks, through the given launcher, for both the
 * camera and audio-recording permissions.
 */
package com.dranevia.social.ui.u2

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class CameraGateLambda(private val launcher: ActivityResultLauncher<Array<String>>) {
    @Composable
    operator fun invoke() {
        // Keying remember on launcher keeps one click lambda across recompositions.
        val onClick = remember(launcher) { { requestCameraPermissions(launcher) } }
        com.dranevia.social.ui.common.PillButton("Allow camera", onClick)
    }

    private companion object {
        fun requestCameraPermissions(launcher: ActivityResultLauncher<Array<String>>) {
            launcher.launch(arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO))
        }
    }
}
