/*
 * Releases the given ExoPlayer, if any, when the surrounding Compose effect is disposed.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class LocalPlayerDisposer(
    private val player: ExoPlayer?
) : DisposableEffectResult {
    override fun dispose() {
        player?.let {
            it.release()
        }
    }
}
