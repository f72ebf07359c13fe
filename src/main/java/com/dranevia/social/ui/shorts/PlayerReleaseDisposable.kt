/*
 * Frees every player in the pool once the composition effect that returned this is disposed.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.runtime.DisposableEffectResult

/** Releases the pool's players when the effect leaves composition. */
internal class PlayerReleaseDisposable(private val pool: PlayerPool) : DisposableEffectResult {
    override fun dispose() { pool.release() }
}
