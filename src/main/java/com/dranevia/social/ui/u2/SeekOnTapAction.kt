/*
 * Wraps one buoy's tap as a no-argument function: it passes the buoy's time b.t, with the player,
 * duration, position and chrome state, to seekWatchScreen, then calls t on the player.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** Seeks playback to the buoy's time. */
internal class SeekOnTapAction(
    private val b: Buoy,
    private val player: ExoPlayer,
    private val dur: Double,
    private val pos: MutableDoubleState,
    private val chrome: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        seekWatchScreen(player, dur, pos, chrome, b.t)
        (player as N2.g_2).t()
    }
}
