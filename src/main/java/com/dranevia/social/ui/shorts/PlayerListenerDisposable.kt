/*
 * Undoes a listener registration on disposal, so the listener stops receiving events from that
 * ExoPlayer.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Detaches [listener] from [player] when the effect leaves composition. */
internal class PlayerListenerDisposable(private val player: ExoPlayer, private val listener: Player.Listener) : DisposableEffectResult {
    override fun dispose() { player.removeListener(listener) }
}
