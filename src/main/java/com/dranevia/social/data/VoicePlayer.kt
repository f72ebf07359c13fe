/*
 * Plays one voice-note URL at a time through a single lazily built ExoPlayer and publishes the
 * loaded URL, the playing flag and a 0–1 progress fraction as StateFlows. ensure builds the player
 * on first use and attaches a listener that keeps the playing flag in sync and resets progress
 * when playback ends. toggle either flips the current URL or loads a new one, then restarts a 200
 * ms polling coroutine that refreshes progress. release tears everything down so the next ensure
 * builds a fresh player.
 */
package com.dranevia.social.data

import N2.I_2
import N2.V_2
import N2.g_2

import W2.B_2

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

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
        builder.b(d3.o_2(u4.c_2(MediaHttp.client)))
        val p = builder.a()
        p.l.a(object : V_2 {
            override fun onIsPlayingChanged(isPlaying: Boolean) { _playing.value = isPlaying }
            override fun onPlaybackStateChanged(s: Int) {
                // 4 = playback ended: rewind to the start and pause.
                if (s == 4) { _progress.value = 0f; _playing.value = false; p.v(5, 0L); p.s() }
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
            if ((p as g_2).r()) p.s() else p.t()
        } else {
            _current.value = url
            _progress.value = 0f
            (p as g_2).z(I_2.c(url)); (p as B_2).X(); p.t()
        }
        // Cancelling before relaunching keeps a single poller alive, however often toggle is
        // called.
        ticker?.cancel()
        ticker = scope.launch {
            while (isActive) {
                val dur = (p as B_2).O()
                // A duration of zero or less skips the update, which avoids dividing by zero; for
                // example 3000 over 12000 gives 0.25.
                if (dur > 0) _progress.value = S0.f_2.t(p.J().toFloat() / dur, 0f, 1f)
                delay(200)
            }
        }
    }

    /**
     * The polling coroutine keeps running after stop; only toggle and release cancel it.
     */
    fun stop() { (player as g_2?)?.s(); _playing.value = false }

    fun release() {
        // The ticker is cancelled before the player reference is dropped, so the loop cannot keep
        // polling the released player; progress is left at its last value.
        ticker?.cancel()
        (player as B_2?)?.Y()
        player = null
        _current.value = null
        _playing.value = false
    }
}
