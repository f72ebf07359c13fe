/*
 * Releases the wrapped ExoPlayer when the disposable effect that returns it leaves composition.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class PlayerDisposable(private val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() = player.release()
}
