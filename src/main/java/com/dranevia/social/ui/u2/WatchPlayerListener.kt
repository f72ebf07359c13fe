/*
 * Passes ExoPlayer events into Compose state for the watch screen. Only two callbacks do work.
 * onIsPlayingChanged mirrors the playing flag. onPlaybackStateChanged sets ended and, on reaching
 * the end, launches a final progress report in the given scope and looks up the video after id in
 * queue. The queue keeps its order when it is passed on, so the next screen can continue the same
 * sequence.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.engage.VideoApi
import com.dranevia.social.ui.engage.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Keeps the playing and ended flags in step with the player. When a video ends,
// its full length is reported as progress and the next video of the queue opens.
class WatchPlayerListener(
  private val playing: MutableState<Boolean>, private val scope: CoroutineScope, private val queue: List<String>, private val id: String, private val ended: MutableState<Boolean>, private val info: VideoInfo, private val duration: Double,
) : Player.Listener {
  /**
   * Every override returning Unit ignores its event. Only onIsPlayingChanged and
   * onPlaybackStateChanged change state.
   */
  override fun onCues(cueGroup: CueGroup) = Unit
  @Deprecated(message = "") 
  override fun onPositionDiscontinuity(reason: Int) = Unit
  @Deprecated(message = "") 
  override fun onCues(cues: List<Cue>) = Unit
  override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit
  override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit
  override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit
  override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit
  override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit
  override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit
  override fun onEvents(player: Player, events: Player.Events) = Unit
  override fun onIsLoadingChanged(isLoading: Boolean) = Unit
  @Deprecated(message = "") 
  override fun onLoadingChanged(isLoading: Boolean) = Unit
  override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit
  override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit
  override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit
  override fun onMetadata(metadata: Metadata) = Unit
  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit
  override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit
  override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit
  override fun onPlayerError(error: PlaybackException) = Unit
  override fun onPlayerErrorChanged(error: PlaybackException?) = Unit
  @Deprecated(message = "") 
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit
  override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit
  override fun onRenderedFirstFrame() = Unit
  override fun onRepeatModeChanged(repeatMode: Int) = Unit
  override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = Unit
  override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = Unit
  override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
  override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit
  override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit
  override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit
  override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit
  override fun onTracksChanged(tracks: Tracks) = Unit
  override fun onVideoSizeChanged(videoSize: VideoSize) = Unit
  override fun onVolumeChanged(volume: Float) = Unit
  /**
   * playing follows the player's own isPlaying value, so pauses, buffering and the end of the
   * video all clear it.
   */
  override fun onIsPlayingChanged(value: Boolean) {
    playing.value = value
  }
  override fun onPlaybackStateChanged(playbackState: Int) {
    // Any state other than STATE_ENDED resets ended to false, for example when playback buffers
    // again after a seek back from the end.
    ended.value = playbackState == Player.STATE_ENDED
    if (ended.value) {
      // Both position and length are the fixed duration field, so the video is reported as watched
      // in full whatever the player's last position was.
      scope.reportProgress(info, duration, duration)
      // With queue [a, b, c] and id b, index 1 + 1 picks c, and the new screen argument is
      // "c;a,b,c". For id c, getOrNull(3) is null and nothing opens. An id missing from the queue
      // gives indexOf -1, so the first entry opens.
      id.let {
        queue.getOrNull(queue.indexOf(it) + 1)
      }?.let { next ->
        Nav.replace(Screen.U2("video/watch", next + ";" + queue.joinToString(",")))
      }
    }
  }
}
