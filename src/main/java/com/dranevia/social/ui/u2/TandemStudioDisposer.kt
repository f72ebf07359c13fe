/*
 * Detaches the stored listener from the player when the effect is disposed; with a null player,
 * dispose does nothing.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** DisposableEffectResult that removes the player listener when the studio leaves. */
class TandemStudioDisposer(
    private val playerRef: ExoPlayer?,
    private val listener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        playerRef?.removeListener(listener)
    }
}
