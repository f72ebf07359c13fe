/*
 * Removes a listener from a player when a Compose disposable effect is disposed; with a null
 * player dispose does nothing.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

private class PlayerDisposableEffectResult(
    private val player: ExoPlayer?,
    private val listener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() { player?.removeListener(listener) }
}
