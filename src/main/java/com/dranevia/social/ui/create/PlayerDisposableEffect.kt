/*
 * Releases the ExoPlayer when this composable leaves composition; the Unit key registers the
 * effect once.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.Composable
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun PlayerDisposableEffect(player: ExoPlayer) {
    androidx.compose.runtime.DisposableEffect(Unit) {
        onDispose { player.release() }
    }
}
