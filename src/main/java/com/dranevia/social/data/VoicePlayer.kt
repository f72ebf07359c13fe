/*
 * Plays one voice-note URL at a time through a single lazily built ExoPlayer and publishes the
 * loaded URL, the playing flag and a 0–1 progress fraction as StateFlows. ensure builds the player
 * on first use and attaches a listener that keeps the playing flag in sync and resets progress
 * when playback ends. toggle either flips the current URL or loads a new one, then restarts a 200
 * ms polling coroutine that refreshes progress. release tears everything down so the next ensure
 * builds a fresh player.
 */
package com.dranevia.social.data

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Single-track voice-note playback over Media3 ExoPlayer.
 */
object VoicePlayer {
    private var player: ExoPlayer? = null
    /**
     * The main dispatcher keeps the polling loop on the same thread as the player calls made by
     * toggle.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var ticker: Job? = null

    private val _current = MutableStateFlow<String?>(null) // url currently loaded
    val current: StateFlow<String?> = _current
    private val _playing = MutableStateFlow(false)
    val playing: StateFlow<Boolean> = _playing
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress

    /**
     * Returns the cached player if one exists, so the listener is attached only once per player
     * instance.
     */
    private fun ensure(context: Context): ExoPlayer {
        player?.let { return it }
        val builder = Codecs.player(context.applicationContext)
        builder.setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(MediaHttp.client)))
        val p = builder.build()
        p.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { _playing.value = isPlaying }
            override fun onPlaybackStateChanged(s: Int) {
                // Playback ended: rewind to the start and pause.
                if (s == Player.STATE_ENDED) { _progress.value = 0f; _playing.value = false; p.seekTo(0L); p.pause() }
            }
        })
        player = p
        return p
    }

    fun toggle(ctx: Context, url: String) {
        val p = ensure(ctx)
        // The same URL flips between the two states without reloading; a different URL replaces
        // the media and resets progress to zero.
        if (_current.value == url) {
            if (p.isPlaying) p.pause() else p.play()
        } else {
            _current.value = url
            _progress.value = 0f
            p.setMediaItem(MediaItem.fromUri(url)); p.prepare(); p.play()
        }
        // Cancelling before relaunching keeps a single poller alive, however often toggle is
        // called.
        ticker?.cancel()
        ticker = scope.launch {
            while (isActive) {
                val dur = p.duration
                // A duration of zero or less skips the update, which avoids dividing by zero; for
                // example 3000 over 12000 gives 0.25.
                if (dur > 0) _progress.value = (p.currentPosition.toFloat() / dur).coerceIn(0f, 1f)
                delay(200)
            }
        }
    }

    /**
     * The polling coroutine keeps running after stop; only toggle and release cancel it.
     */
    fun stop() { player?.pause(); _playing.value = false }

    fun release() {
        // The ticker is cancelled before the player reference is dropped, so the loop cannot keep
        // polling the released player; progress is left at its last value.
        ticker?.cancel()
        player?.release()
        player = null
        _current.value = null
        _playing.value = false
    }
}
