/*
 * Draws the control overlay shown over a playing video: a top bar, centre play and seek buttons,
 * and a bottom bar with chapter, time, speed, next-video, fullscreen and a seek bar. The caller
 * owns all the screen state and passes it in as Compose state holders. The composable reads that
 * state to pick icons and labels. The companion functions write it back or drive the ExoPlayer.
 * Every seek, whether from the ten-second buttons, a restart after the end or a drag on the seek
 * bar, goes through `WatchScreen$seek` with the same player, duration, position and chrome
 * arguments.
 */
package com.dranevia.social.ui.u2

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ClosedCaptionOff
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer

import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast

/**
 * Holds no state of its own; every field is shared with the caller, so a write here, such as
 * flipping fullState, is seen by the rest of the screen. dur is the total length in seconds and is
 * used both for display and as the bound passed to each seek.
 */
internal class WatchScreenPlayerBox(
    private val info: VideoInfo,
    private val context: Context,
    private val fullState: MutableState<Boolean>,
    private val ccState: MutableState<Boolean>,
    private val sheetState: MutableState<String?>,
    private val player: ExoPlayer,
    private val dur: Double,
    private val posState: MutableDoubleState,
    private val chromeState: MutableState<Boolean>,
    private val endedState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
    private val queue: List<String>,
    private val id: String,
    private val speedState: MutableFloatState,
    private val bufferedState: MutableDoubleState,
) {

    /**
     * Builds the overlay from the current state values; because those are state reads, the overlay
     * recomposes whenever position, speed, playing, captions or fullscreen change.
     */
    @Composable
    operator fun invoke(box: AnimatedVisibilityScope) {
        // The 28% black wash darkens the video under the white icons and text.
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.28f), RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Top bar: back, title, captions and settings
            Row(
                Modifier.align(Alignment.TopStart).fillMaxWidth().padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The click lambda is remembered so it stays the same across recompositions
                // instead of being rebuilt on every position tick.
                IconButton(onClick = remember { { handleBack(fullState) } }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White)
                }
                val title = info.post.title
                // Falls back to the post text when the title is blank, so an untitled post still
                // shows something.
                Text(
                    if (title.isBlank()) info.post.text else title,
                    Modifier.weight(1f),
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The captions toggle appears only when the video has cues to show.
                if (info.cues.isNotEmpty()) {
                    // Keyed on context and info so the remembered lambda is rebuilt if either
                    // changes.
                    IconButton(onClick = remember(context, info) { { toggleCaptions(context, info, ccState) } }) {
                        Icon(
                            if (ccState.value) Icons.Filled.ClosedCaption else Icons.Filled.ClosedCaptionOff,
                            null,
                            tint = Color.White,
                        )
                    }
                }
                IconButton(onClick = remember { { openSettings(sheetState) } }) {
                    Icon(Icons.Filled.Settings, null, tint = Color.White)
                }
            }

            // Center controls: seek back, play/pause, seek forward
            Row(
                Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keyed on player and dur because both are baked into the seek call.
                IconButton(onClick = remember(player, dur) { { seekBack(posState, player, dur, chromeState) } }) {
                    Icon(Icons.Filled.Replay10, null, tint = Color.White)
                }
                Box(
                    Modifier.size(64.dp)
                        .glass(CircleShape)
                        .clickable(onClick = remember(player, dur) {
                            { togglePlayback(player, endedState, dur, posState, chromeState) }
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    // Play and pause are the only icons here with a content description.
                    Icon(
                        if (playingState.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        if (playingState.value) "Pause" else "Play",
                        Modifier.size(38.dp),
                        tint = Color.White,
                    )
                }
                IconButton(onClick = remember(player, dur) { { seekForward(posState, player, dur, chromeState) } }) {
                    Icon(Icons.Filled.Forward10, null, tint = Color.White)
                }
            }

            // Bottom: current chapter, time, speed, next video, fullscreen and the seek bar
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The current chapter is the last one whose start the position has reached
                val chapter = info.chapters.lastOrNull { posState.doubleValue >= it.t }
                // The chapter lookup picks the last entry in list order whose start t has been
                // reached. For chapters at 0, 60 and 120 and a position of 75, it picks the one at
                // 60. Before the first start it finds nothing and no line is drawn.
                if (chapter != null) {
                    Text(
                        "\u2693 " + chapter.title,
                        color = Color.White.copy(alpha = 0.9f),
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The "tnum" font feature asks for equal-width digits, so the time text does
                    // not jitter as it counts.
                    Text(
                        Fmt.dur(posState.doubleValue) + " / " + Fmt.dur(dur),
                        color = Color.White,
                        style = MaterialTheme.typography.labelMedium.copy(fontFeatureSettings = "tnum"),
                    )
                    Spacer(Modifier.weight(1f))
                    // The speed label appears only at a speed other than 1.
                    if (speedState.floatValue != 1f) {
                        Text(
                            "${speedLabel(speedState.floatValue)}",
                            Modifier.padding(end = 6.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // The button is hidden for an empty queue or when id is the last entry. If id
                    // is not in the queue, indexOf gives -1, which is below lastIndex, so the
                    // button shows and opens the first entry.
                    if (queue.isNotEmpty() && queue.indexOf(id) < queue.lastIndex) {
                        IconButton(onClick = remember(queue, id) { { openNextVideo(id, queue) } }) {
                            Icon(Icons.Filled.SkipNext, null, tint = Color.White)
                        }
                    }
                    // Despite the handler's name, this button flips the fullscreen flag and its
                    // icon reflects fullState.
                    IconButton(onClick = remember { { toggleSpeedSheet(fullState) } }) {
                        Icon(
                            if (fullState.value) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                            null,
                            tint = Color.White,
                        )
                    }
                }
                // The seek bar gets the position, buffered amount, duration and chapters; a drag
                // or tap reports a target in seconds, which seekTo forwards.
                SeekBar(
                    posState.doubleValue,
                    bufferedState.doubleValue,
                    dur,
                    info.chapters,
                    remember(player, dur) { { target: Double -> seekTo(player, dur, posState, chromeState, target) } },
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleBack(full: MutableState<Boolean>) {
            // In fullscreen, back only leaves fullscreen; a second press then calls Nav.pop.
            if (full.value) {
                full.value = false
            } else {
                Nav.pop()
            }
        }

        @JvmStatic
        fun openNextVideo(id: String, queue: List<String>) {
            // Takes the entry after id. With queue a,b,c and id a this is b; the caller guarantees
            // id is not last.
            val next = queue[queue.indexOf(id) + 1]
            // The route argument is the next id, a semicolon, then the whole queue joined by
            // commas, for example "b;a,b,c", so the next screen keeps the same queue.
            Nav.replace(Screen.U2("video/watch", next + ";" + queue.joinToString(",")))
        }

        @JvmStatic
        fun openSettings(sheet: MutableState<String?>) {
            // Setting the sheet key to "settings" is all this does; whatever reads sheetState
            // decides what to show.
            sheet.value = "settings"
        }

        @JvmStatic
        fun toggleCaptions(context: Context, info: VideoInfo, cc: MutableState<Boolean>) {
            cc.value = !cc.value
            // Saves the new value after the flip, so the stored preference matches what is on
            // screen.
            WatchPrefs.setCaptions(context, cc.value)
            // With no captionsLang, the message reads "Captions on (Captions)".
            val message = if (cc.value) {
                "Captions on (" + (info.captionsLang ?: "Captions") + ")"
            } else {
                "Captions off"
            }
            toast(context, message)
        }

        @JvmStatic
        fun seekForward(pos: MutableDoubleState, player: ExoPlayer, dur: Double, chrome: MutableState<Boolean>) {
            // The target is passed unclamped: at 595 of a 600 second video this asks for 605, and
            // dur goes along with it.
            `WatchScreen$seek`(player, dur, pos, chrome, pos.doubleValue + 10)
        }

        @JvmStatic
        fun seekBack(pos: MutableDoubleState, player: ExoPlayer, dur: Double, chrome: MutableState<Boolean>) {
            // At a position of 5 this asks for -5; the same dur and chrome state are passed as for
            // every other seek.
            `WatchScreen$seek`(player, dur, pos, chrome, pos.doubleValue - 10)
        }

        @JvmStatic
        fun togglePlayback(
            player: ExoPlayer,
            ended: MutableState<Boolean>,
            dur: Double,
            pos: MutableDoubleState,
            chrome: MutableState<Boolean>,
        ) {
            // Restart from the beginning once playback has ended
            if (ended.value) {
                // After the end, the seek to 0.0 runs before the play/pause choice, so the next
                // branch starts playback from the beginning rather than at the end.
                `WatchScreen$seek`(player, dur, pos, chrome, 0.0)
            }

            // The choice uses the player's own isPlaying, not playingState, so it follows the
            // player even if the state holder has not caught up yet.
            if (player.isPlaying) {
                player.pause()
            } else {
                player.play()
            }

            // chrome is set true after every toggle, whichever branch ran.
            chrome.value = true
        }

        @JvmStatic
        fun toggleSpeedSheet(full: MutableState<Boolean>) {
            // Only flips the fullscreen flag; it touches no speed state.
            full.value = !full.value
        }

        @JvmStatic
        fun seekTo(
            player: ExoPlayer,
            dur: Double,
            pos: MutableDoubleState,
            chrome: MutableState<Boolean>,
            targetSec: Double,
        ) {
            // A thin pass-through, so the seek bar's seeks take the same path as the button seeks.
            `WatchScreen$seek`(player, dur, pos, chrome, targetSec)
        }
    }
}
