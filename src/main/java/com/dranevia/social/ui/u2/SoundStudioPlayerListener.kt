/*
 * Stops the recording controller once the player reports playback ended.
 */
package com.dranevia.social.ui.u2

import androidx.media3.common.Player
import com.dranevia.social.ui.engage.RecCtl

class SoundStudioPlayerListener(private val ctl: RecCtl) : Player.Listener {
    // State 4: playback has ended.
    override fun onPlaybackStateChanged(playbackState: Int) { if (playbackState == 4) ctl.stop() }
}
