/*
 * Builds the recording screen for a chosen sound: a full-screen camera, a close button, a header
 * with the sound title, a timer and record controls, and the phase overlay on top. Pressing record
 * rewinds and plays the player, and stopping pauses it. When a clip, the sound info and the audio
 * file are all present, a coroutine mixes them while phase reports progress, then hands the result
 * to the editor. Phase, front, info and file are state owned by the caller, and recording only
 * starts while phase is Ready.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.SwipeRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.RecCtl
import com.dranevia.social.ui.engage.SoundInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

// Sound recording screen: camera, header, record controls and the phase overlay.
@Composable
internal fun SoundStudioContent(
    ctl: RecCtl, maxMs: Long,
    player: ExoPlayer?, ctx: Context,
    scope: CoroutineScope, soundId: String,
    front: MutableState<Boolean>, info: MutableState<SoundInfo?>,
    file: MutableState<File?>, phase: MutableState<Phase>
) {
                    // The black background fills any space the camera preview leaves, and each
                    // child below places itself with its own align modifier.
                    Box(
                        Modifier.fillMaxSize().background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        // Recording is driven through ctl: the record button calls ctl.start and
                        // ctl.stop, and the onStart and onFinished callbacks keep the player in step
                        // with it.
                        RecCamera(ctl, front = front.value, mic = false, maxMs = maxMs,
                            Modifier.fillMaxSize(),
                            onStart = {
                                // Restart the sound from the top when recording starts.
                                player?.let { it.seekTo(0); it.play() }
                            },
                            onFinished = { recorded ->
                                // Pause the beat the instant recording ends.
                                player?.pause()
                                val v = info.value; val f = file.value
                                if (recorded != null && v != null && f != null) {
                                    // Phase becomes Working at 0 before the coroutine launches, so
                                    // the overlay appears at once and the record button, which
                                    // only starts on Ready, stays inert until the job ends.
                                    phase.value = Phase.Working(0f, "Adding the sound…")
                                    // addSound mixes the take with the sound and opens the editor,
                                    // or puts phase back to Ready and shows why.
                                    scope.launch { addSound(ctx, recorded, f, phase, v, soundId) }
                                } else { toast(ctx, "Recording failed") }
                            }
                        )

                        // An active recording is stopped first, then the screen is popped.
                        TopClose { if (ctl.recording) ctl.stop(); Nav.pop() }

                        // Header — sound name.
                        Row(
                            Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 18.dp)
                                .widthIn(max = 240.dp).glass(CircleShape)
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(Icons.Default.MusicNote, null, Modifier.size(16.dp), Color.White)
                            Spacer(Modifier.width(6.dp))
                            // Shows "Sound" while info is still null, on one line ellipsized
                            // within the 240 dp pill.
                            Text(info.value?.title ?: "Sound", color = Color.White,
                                overflow = TextOverflow.Ellipsis, maxLines = 1,
                                style = MaterialTheme.typography.labelLarge)
                        }

                        Column(
                            Modifier.align(Alignment.BottomCenter)
                                .navigationBarsPadding().padding(bottom = 24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // While recording, it shows elapsed over maximum, e.g. 7500 ms of
                            // 60000 ms gives Fmt.dur(7.5) + " / " + Fmt.dur(60.0).
                            Text(
                                if (ctl.recording) Fmt.dur(ctl.elapsedMs / 1000.0) + " / " + Fmt.dur(maxMs / 1000.0)
                                else "Tap to record — the sound starts with you",
                                Modifier.glass().padding(horizontal = 12.dp, vertical = 6.dp),
                                color = Color.White,
                                style = MaterialTheme.typography.labelMedium,
                            )
                            Spacer(Modifier.height(14.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(36.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This empty 52 dp slot matches the flip button's size, so the
                                // record button sits centred between them.
                                Spacer(Modifier.size(52.dp))
                                // Progress is elapsed over maximum, e.g. 15000 / 60000 = 0.25. A
                                // tap while recording stops; otherwise it only starts when phase
                                // is Ready and ctl.start is non-null.
                                RecordButton(ctl.recording,
                                    progress = ctl.elapsedMs / maxMs.toFloat(),
                                    onClick = {
                                        if (ctl.recording) ctl.stop()
                                        else if (phase.value is Phase.Ready) ctl.start?.invoke()
                                    })
                                // Flipping the camera is ignored while a recording is running.
                                IconButton({ if (!ctl.recording) front.value = !front.value },
                                    Modifier.size(52.dp).glass(CircleShape)
                                ) { Icon(Icons.Default.SwipeRight, null, tint = Color.White) }
                            }
                        }

                        // Drawn last so it covers the controls; its callback leaves the screen.
                        PhaseOverlay(phase.value) { Nav.pop() }
                    }
}
