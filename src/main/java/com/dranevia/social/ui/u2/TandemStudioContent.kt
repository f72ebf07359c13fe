/*
 * Lays out a duet-style recording screen, with the post's player on the left half and the live
 * camera on the right, each given equal weight in a Row. Starting a take rewinds and plays the
 * original so the two run in step. When the camera reports a saved file, phase becomes Working and
 * sideBySideRecording is launched on the given scope, which receives phase. The front, mic and
 * phase states are shared with the buttons and the overlay. The mic and camera toggles are ignored
 * while ctl.recording is true, and the record button only starts a take when phase is Ready.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.RecCtl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

/** The studio's content: the original and the camera side by side, the recorder
 *  controls along the bottom and the phase overlay on top. */
@Composable
internal fun TandemStudioContent(
    ctl: RecCtl,
    player: ExoPlayer?,
    file: File?,
    post: Post?,
    front: MutableState<Boolean>,
    mic: MutableState<Boolean>,
    phase: MutableState<Phase>,
    maxMs: Long,
    context: Context,
    scope: CoroutineScope,
) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Row(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                // Without a player, the left half stays an empty black box, so the camera still
                // takes only half the width.
                if (player != null) {
                    PlayerBox(player, Modifier.fillMaxSize())
                }
            }

            // onFinished pauses the original whatever the outcome. A null saved file, or a missing
            // post or source file, only shows a toast and leaves phase unchanged.
            RecCamera(
                ctl = ctl,
                front = front.value,
                mic = mic.value,
                maxMs = maxMs,
                modifier = Modifier.weight(1f).fillMaxHeight(),
                onStart = {
                    // The original restarts from the beginning with the recording.
                    player?.seekTo(0L)
                    player?.play()
                },
                onFinished = { saved ->
                    player?.pause()
                    if (saved != null && post != null && file != null) {
                        // Phase is set before launching, so the overlay shows progress straight
                        // away rather than after the coroutine's first update.
                        phase.value = Phase.Working(0f, "Putting you side by side…")
                        scope.launch { sideBySideRecording(context, file, saved, phase, post) }
                    } else {
                        toast(context, "Recording failed")
                    }
                },
            )
        }

        // An active recording is stopped before the screen is popped.
        TopClose(onClick = { if (ctl.recording) ctl.stop(); Nav.pop() })

        // ── Bottom bar: caption + mic toggle, record / stop, camera switch ──
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // While recording, the caption reads elapsed over limit. For example, elapsedMs 12500
            // and maxMs 30000 give Fmt.dur(12.5) / Fmt.dur(30.0). Otherwise the caption explains
            // the current mic setting.
            val capText = if (ctl.recording) {
                val fmt = com.dranevia.social.ui.common.Fmt
                "${fmt.dur(ctl.elapsedMs / 1000.0)} / ${fmt.dur(maxMs / 1000.0)}"
            } else if (mic.value) {
                "Headphones keep the original out of your mic"
            } else {
                "Mic off — only the original's sound"
            }
            androidx.compose.material3.Text(
                text = capText,
                modifier = Modifier.glass().padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.height(14.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(36.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Taps are ignored while recording, so the mic setting cannot change mid-take.
                IconButton(
                    onClick = { if (!ctl.recording) mic.value = !mic.value },
                    modifier = Modifier.size(52.dp).glass(CircleShape),
                ) {
                    Icon(
                        if (mic.value) Icons.Filled.Mic else Icons.Filled.MicOff,
                        null, tint = if (mic.value) Color.White else Color.White.copy(alpha = 0.6f),
                        modifier = Modifier.size(24.dp),
                    )
                }

                // Progress is the fraction of the limit used, for example 15000 / 30000 = 0.5,
                // which assumes a positive maxMs. A tap stops a running take, or starts one only
                // in the Ready phase, and does nothing while ctl.start is null.
                RecordButton(
                    recording = ctl.recording,
                    progress = ctl.elapsedMs.toFloat() / maxMs,
                    onClick = {
                        if (ctl.recording) ctl.stop()
                        else if (phase.value == Phase.Ready) ctl.start?.invoke()
                    },
                )

                // Like the mic toggle, switching cameras is blocked during a take.
                IconButton(
                    onClick = { if (!ctl.recording) front.value = !front.value },
                    modifier = Modifier.size(52.dp).glass(CircleShape),
                ) {
                    Icon(Icons.Filled.Cameraswitch, null, tint = Color.White, modifier = Modifier.size(24.dp))
                }
            }
        }

        // Progress / result overlay
        PhaseOverlay(phase = phase.value, onClose = { Nav.pop() })
    }
}
