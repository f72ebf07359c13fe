/*
 * The pieces the remix studios share: the studio's phase (getting the source, ready to record,
 * putting the video together, failed) and its overlay, the recording camera driven through a
 * RecCtl, the record and close buttons, a bare player surface, the hand-over to the editor, and
 * the Tandem composition step.
 */
package com.dranevia.social.ui.u2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.create.CamGuard
import com.dranevia.social.ui.engage.RecCtl
import com.dranevia.social.ui.engage.SocialCompose
import com.dranevia.social.ui.engage.SocialPublish
import java.io.File
import kotlin.jvm.internal.Ref

/** Where a studio stands: fetching its source, ready to record, composing, or failed. */
sealed class Phase {
    data class Loading(val progress: Float, val label: String) : Phase()
    data object Ready : Phase()
    data class Working(val progress: Float, val label: String) : Phase()
    data class Failed(val message: String) : Phase()
}

/** Covers the studio while it loads or composes, and tells why when it failed; Ready shows nothing. */
@Composable
fun BoxScope.PhaseOverlay(phase: Phase, onClose: () -> Unit) {
    val (progress, label) = when (phase) {
        Phase.Ready -> return
        is Phase.Loading -> phase.progress to phase.label
        is Phase.Working -> phase.progress to phase.label
        is Phase.Failed -> null to phase.message
    }
    Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        Column(Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(14.dp)) {
            if (progress != null) {
                if (progress > 0f) LinearProgressIndicator({ progress }, Modifier.fillMaxWidth()) else CircularProgressIndicator(color = Color.White)
            }
            Text(label, color = Color.White, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
            if (phase is Phase.Failed) TextButton(onClose) { Text("Close", color = Color.White) }
        }
    }
}

/** The close button in the studio's top-left corner. */
@Composable
fun BoxScope.TopClose(onClick: () -> Unit) {
    IconButton(onClick, Modifier.align(Alignment.TopStart).statusBarsPadding().padding(12.dp).size(44.dp).glass(CircleShape)) {
        RemixCloseIcon()
    }
}

/** The round record button; while recording it is a red square inside a ring that fills with [progress]. */
@Composable
fun RecordButton(recording: Boolean, progress: Float, onClick: () -> Unit) {
    Box(Modifier.size(78.dp).border(4.dp, Color.White, CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        if (recording) {
            CircularProgressIndicator({ progress.coerceIn(0f, 1f) }, Modifier.size(78.dp), color = Color.Red, strokeWidth = 4.dp)
            Box(Modifier.size(28.dp).background(Color.Red, RoundedCornerShape(6.dp)))
        } else {
            Box(Modifier.size(62.dp).background(Color.Red, CircleShape))
        }
    }
}

/** A bare surface for [player], without controls. */
@Composable
fun PlayerBox(player: ExoPlayer, modifier: Modifier) {
    AndroidView({ PlayerView(it).apply { useController = false } }, modifier, onRelease = { it.player = null }) { it.player = player }
}

/**
 * The camera of a studio: a preview and a recorder bound while it is on screen. [ctl] gets the
 * start callback and the running recording; [onStart] runs when the recording has begun and
 * [onFinished] gets the saved clip, or null when nothing usable was recorded. Recording stops by
 * itself at [maxMs]. With [mic] off the clip has no sound.
 */
@Composable
fun RecCamera(
    ctl: RecCtl, front: Boolean, mic: Boolean, maxMs: Long, modifier: Modifier,
    onStart: () -> Unit, onFinished: (File?) -> Unit,
) {
    val ctx = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Without the camera the preview gives way to "Allow camera", which asks again after a denial.
    var hasCam by remember { mutableStateOf(ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) }
    val perms = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { r ->
        hasCam = r[Manifest.permission.CAMERA] ?: hasCam
    }
    LaunchedEffect(Unit) {
        val need = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .filter { ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_GRANTED }
        if (need.isNotEmpty()) perms.launch(need.toTypedArray())
    }
    val preview = remember { PreviewView(ctx).apply { implementationMode = PreviewView.ImplementationMode.COMPATIBLE } }
    val recorder = remember { Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HD)).build() }
    val capture = remember { VideoCapture.withOutput(recorder) }
    val micNow by rememberUpdatedState(mic)
    // Bound again once the camera is allowed.
    DisposableEffect(front, hasCam) {
        val alive = Ref.BooleanRef().apply { element = true }
        val future = ProcessCameraProvider.getInstance(ctx)
        future.addListener({
            if (!alive.element || !CamGuard.alive(owner)) return@addListener
            runCatching {
                val provider = future.get()
                val p = Preview.Builder().build().also { it.setSurfaceProvider(preview.surfaceProvider) }
                provider.unbindAll()
                provider.bindToLifecycle(owner, if (front) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA, p, capture)
            }.onFailure { toast(ctx, "The camera couldn't start.") }
        }, ContextCompat.getMainExecutor(ctx))
        ctl.start = start@{
            if (ctl.recording) return@start
            val out = File(MediaPrep.cacheDir(ctx), "rec${System.nanoTime()}.mp4")
            val pending = runCatching {
                recorder.prepareRecording(ctx, FileOutputOptions.Builder(out).setDurationLimitMillis(maxMs).build())
            }.getOrNull() ?: return@start
            val audio = micNow && ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            if (audio) runCatching { pending.withAudioEnabled() }
            ctl.rec = pending.start(ContextCompat.getMainExecutor(ctx)) { e ->
                when (e) {
                    is VideoRecordEvent.Start -> { ctl.recording = true; ctl.elapsedMs = 0; onStart() }
                    is VideoRecordEvent.Status -> ctl.elapsedMs = e.recordingStats.recordedDurationNanos / 1_000_000
                    is VideoRecordEvent.Finalize -> {
                        ctl.recording = false; ctl.rec = null
                        val ok = e.error == VideoRecordEvent.Finalize.ERROR_NONE || e.error == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED
                        onFinished(if (ok && out.length() > 0) out else null)
                    }
                }
            }
        }
        val done = RecCameraOnDispose(alive, ctl, future)
        onDispose { ctl.start = null; done.dispose() }
    }
    Box(modifier) {
        AndroidView({ preview }, Modifier.fillMaxSize())
        if (!hasCam) Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) { CameraGateLambda(perms)() }
    }
}

/** Opens the editor with [file] as a video, the [caption] filled in and the remix [spec] kept for publishing. */
fun toEditor(file: File, caption: String, spec: String) {
    Nav.push(Screen.Create(listOf(Attachment(Uri.fromFile(file), true, "video/mp4")), caption = caption, u2 = spec))
}

/** Puts the original [file] and the [saved] take side by side, then opens the editor with a Tandem of [post]. */
internal suspend fun sideBySideRecording(context: Context, file: File, saved: File, phase: MutableState<Phase>, post: Post) {
    runCatching {
        SocialCompose.tandem(context, file, Uri.fromFile(saved)) { phase.value = Phase.Working(it, "Putting you side by side…") }
    }.onSuccess {
        saved.delete()
        toEditor(it, "Tandem with @${post.author.username} ", SocialPublish.spec(mapOf("kind" to "tandem", "postId" to post.id)))
    }.onFailure {
        phase.value = Phase.Ready
        toast(context, it.message ?: "Couldn't make the Tandem")
    }
}
