/*
 * Undoes a Compose effect's setup by unregistering its lifecycle observer and releasing its
 * player.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/** Removes the lifecycle observer and releases the player when the effect is disposed. */
private class LoopingVideoDisposable(
    private val owner: LifecycleOwner,
    private val obs: LifecycleEventObserver,
    private val player: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        // Removing the observer first means no lifecycle event can reach it after the player is
        // released.
        owner.lifecycle.removeObserver(obs)
        player.release()
    }
}
