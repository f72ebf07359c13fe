/*
 * Draws a video player as one composable: the ExoPlayer surface, a thumbnail before playback, the
 * current caption, the animated controls overlay, and a thin seek bar when the overlay is hidden.
 * PlayerBoxLambda receives the player and shared state holders, and passes the same holders to
 * PlayerControls, so changes made there are reflected here on the next recomposition. Tapping the
 * surface toggles the chrome, and a double tap seeks by ten seconds.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.Media
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url

/**
 * Positions and durations are in seconds as Double, because seekTo receives the target multiplied
 * by 1000 as milliseconds.
 */
internal class PlayerBoxLambda(
    private val player: ExoPlayer,
    private val dur: Double,
    private val pos: MutableDoubleState,
    private val chrome: MutableState<Boolean>,
    private val media: Media,
    private val info: VideoInfo,
    private val playing: MutableState<Boolean>,
    private val cc: MutableState<Boolean>,
    private val full: MutableState<Boolean>,
    private val ctx: Context,
    private val sheet: MutableState<Boolean>,
    private val ended: MutableState<Boolean>,
    private val queue: List<String>,
    private val id: String,
    private val speed: MutableFloatState,
    private val buffered: MutableDoubleState,
) {
    @Composable
    operator fun invoke(mod: Modifier) {
        val baseModifier = mod
            .background(Color.Black)
        // Tap toggles the chrome, double tap skips ten seconds back or forward
        val sliderModifier = baseModifier.pointerInput(player) {
            detectTapGestures(
                onTap = { chrome.value = !chrome.value },
                onDoubleTap = { offset ->
                    val step = if (offset.x < size.width / 2) -10.0 else 10.0
                    val target = (pos.doubleValue + step).coerceAtMost(dur).coerceAtLeast(0.0)
                    player.seekTo((target * 1000).toLong())
                    pos.doubleValue = target
                },
            )
        }
        // These reads of state values during composition make the box recompose when any of them
        // changes.
        val cues = info.cues
        val playingNow = playing.value
        val fullNow = full.value
        val chromeNow = chrome.value
        Box(modifier = sliderModifier, contentAlignment = Alignment.Center) {
            val create = { c: Context ->
                PlayerView(c).apply {
                    // The built-in controller is switched off because the controls are drawn by
                    // PlayerControls in Compose.
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    setShutterBackgroundColor(android.graphics.Color.BLACK)
                }
            }
            // The factory builds the view once, and update sets the player again on every
            // recomposition.
            AndroidView(
                factory = create,
                modifier = Modifier.fillMaxSize(),
                update = { it.player = player },
            )

            // Thumbnail until playback has started
            if (!playingNow && pos.doubleValue < 0.5 && media.thumb != null) {
                RemoteImage(media.url(true), Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }

            // Captions
            if (cc.value) {
                // A cue covers s up to but not including e, so at pos 3.0 a cue with s 1 and e 3
                // is not shown, and the first match wins if cues overlap.
                val cue = cues.firstOrNull { pos.doubleValue >= it.s && pos.doubleValue < it.e }
                if (cue != null) {
                    // The caption is lifted higher while the chrome is shown so it stays above the
                    // controls.
                    val bottom = (if (chromeNow) 64 else 18).dp
                    Text(
                        text = cue.t,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(start = 24.dp, end = 24.dp, bottom = bottom)
                            .background(Color.Black.copy(alpha = 0.62f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        color = Color.White,
                        fontSize = (if (fullNow) 20 else 15).sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // Controls are hidden only while playing with the chrome off, so a paused video always
            // shows them.
            val controlsVisible = !(!chromeNow && playingNow)
            val calm = calmMotion()
            // When calmMotion returns true the overlay appears and disappears without a fade.
            AnimatedVisibility(
                visible = controlsVisible,
                modifier = Modifier.fillMaxSize(),
                enter = if (!calm) fadeIn() else EnterTransition.None,
                exit = if (!calm) fadeOut() else ExitTransition.None,
            ) {
                PlayerControls(info, ctx, full, cc, sheet, player, dur, pos, chrome, ended, playing, queue, id, speed, buffered)
            }

            if (!controlsVisible) {
                // Seek bar while the controls are hidden
                SeekBarThin(pos.doubleValue, dur, Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}
