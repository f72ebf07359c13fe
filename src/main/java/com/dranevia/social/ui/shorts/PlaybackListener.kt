/*
 * Media3 listener that sets the shared firstFrame flag to true when the player renders a first
 * frame.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PlaybackListener(
    private val firstFrame: MutableState<Boolean>
) : Player.Listener {
    override fun onRenderedFirstFrame() {
        val firstFrame = this.firstFrame
        firstFrame.value = true
    }
}
