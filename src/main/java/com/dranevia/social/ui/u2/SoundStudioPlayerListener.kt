/*
 * Stops the recording controller once the player reports playback ended.
 */
package com.dranevia.social.ui.u2

import N2.V_2

class SoundStudioPlayerListener(private val ctl: RecCtl) : V_2 {
    // State 4: playback has ended.
    override fun onPlaybackStateChanged(playbackState: Int) { if (playbackState == 4) ctl.stop() }
}
