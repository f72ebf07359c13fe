/*
 * Returned from a DisposableEffect to remove the listener from the player on disposal; with a null
 * player nothing happens.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

// Detaches the player listener when the effect leaves the composition.
class PlayerDisposeEffect(
    private val player: ExoPlayer?, private val listener: Player.Listener
) : DisposableEffectResult {
/**
 * Removes the listener only; the player is not released here.
 */
override fun dispose() {
                    player?.removeListener(listener)
                }
}
