/*
 * The studios the remix sheet and the social router open: "use this sound", Tandem and Splice,
 * which load their source (the sound, or the short and its video) and hand it to their bodies in
 * ui/u2, and the sticker studio that answers an ask or a comment with a video.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.create.CameraCapture
import com.dranevia.social.ui.u2.Phase
import com.dranevia.social.ui.u2.PhaseOverlay
import com.dranevia.social.ui.u2.PlayerBox
import com.dranevia.social.ui.u2.SoundStudioContent
import com.dranevia.social.ui.u2.SoundStudioPlayerListener
import com.dranevia.social.ui.u2.TandemStudioContent
import com.dranevia.social.ui.u2.TandemStudioDisposer
import com.dranevia.social.ui.u2.TopClose
import com.dranevia.social.ui.u2.loadSound
import com.dranevia.social.ui.u2.spliceStudioWorker
import com.dranevia.social.ui.u2.toEditor
import java.io.File
import kotlinx.coroutines.launch

/** A player for the studio's source [file], released when the file changes or the studio leaves. */
@Composable
private fun rememberSourcePlayer(file: File?): ExoPlayer? {
    val ctx = LocalContext.current
    val player = remember(file) {
        file?.let { ExoPlayer.Builder(ctx).build().apply { setMediaItem(MediaItem.fromUri(Uri.fromFile(it))); prepare() } }
    }
    DisposableEffect(player) { onDispose { player?.release() } }
    return player
}

/** Loads the short [postId] and downloads its video for a Tandem or Splice, moving [phase] on to Ready or Failed. */
private suspend fun loadShort(ctx: Context, postId: String, post: MutableState<Post?>, file: MutableState<File?>, phase: MutableState<Phase>) {
    runCatching {
        val p = Feeds.post(postId) ?: throw Exception("This short isn't available")
        val m = p.media.firstOrNull { it.isVideo } ?: throw Exception("This short has no video")
        post.value = p
        file.value = SocialCompose.download(ctx, m) { phase.value = Phase.Loading(it, "Getting the video…") }
        phase.value = Phase.Ready
    }.onFailure { phase.value = Phase.Failed(it.message ?: "Something went wrong") }
}

/** The recording limit: the source's length, else a minute. */
private fun maxMsOf(seconds: Double?): Long = ((seconds ?: 0.0) * 1000).toLong().takeIf { it > 0 } ?: 60_000L

/** "Use this sound": record a take while the sound [soundId] plays; the take gets the sound. */
@Composable
fun SoundStudio(soundId: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val ctl = remember { RecCtl() }
    val front = remember { mutableStateOf(true) }
    val info = remember { mutableStateOf<SoundInfo?>(null) }
    val file = remember { mutableStateOf<File?>(null) }
    val phase = remember { mutableStateOf<Phase>(Phase.Loading(0f, "Getting the sound…")) }
    LaunchedEffect(soundId) { loadSound(soundId, ctx, info, phase, file) }
    val player = rememberSourcePlayer(file.value)
    // The take stops when the sound ends.
    DisposableEffect(player) { val l = SoundStudioPlayerListener(ctl); player?.addListener(l); TandemStudioDisposer(player, l) }
    SoundStudioContent(ctl, maxMsOf(info.value?.durationSec), player, ctx, scope, soundId, front, info, file, phase)
}

/** Tandem: record yourself beside the short [postId] while it plays. */
@Composable
fun TandemStudio(postId: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val ctl = remember { RecCtl() }
    val front = remember { mutableStateOf(true) }
    val mic = remember { mutableStateOf(true) }
    val post = remember { mutableStateOf<Post?>(null) }
    val file = remember { mutableStateOf<File?>(null) }
    val phase = remember { mutableStateOf<Phase>(Phase.Loading(0f, "Getting the video…")) }
    LaunchedEffect(postId) { loadShort(ctx, postId, post, file, phase) }
    val player = rememberSourcePlayer(file.value)
    DisposableEffect(player) { val l = SoundStudioPlayerListener(ctl); player?.addListener(l); TandemStudioDisposer(player, l) }
    TandemStudioContent(ctl, player, file.value, post.value, front, mic, phase, maxMsOf(post.value?.media?.firstOrNull()?.dur), ctx, scope)
}

/** Splice: pick a few seconds of the short [postId], then add your own clip after them. */
@Composable
fun SpliceStudio(postId: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val post = remember { mutableStateOf<Post?>(null) }
    val file = remember { mutableStateOf<File?>(null) }
    val phase = remember { mutableStateOf<Phase>(Phase.Loading(0f, "Getting the video…")) }
    val startSec = remember { mutableFloatStateOf(0f) }
    val capture = remember { mutableStateOf(false) }
    LaunchedEffect(postId) { loadShort(ctx, postId, post, file, phase) }
    val player = rememberSourcePlayer(file.value)
    val dur = (post.value?.media?.firstOrNull()?.dur ?: 0.0).toFloat()
    val len = minOf(SPLICE_SECONDS, dur.takeIf { it > 0f } ?: SPLICE_SECONDS)
    if (capture.value) {
        CameraCapture({ att ->
            capture.value = false
            val p = post.value; val f = file.value
            if (p != null && f != null && att.isVideo) {
                phase.value = Phase.Working(0f, "Splicing…")
                scope.launch { spliceStudioWorker(len, startSec, ctx, f, att, phase, p) }
            } else toast(ctx, "Record a video to splice")
        }, { capture.value = false })
        return
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        Column(Modifier.align(Alignment.Center).fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            if (player != null) PlayerBox(player, Modifier.fillMaxWidth(0.6f).aspectRatio(9f / 16f))
            Text("From " + Fmt.dur(startSec.floatValue.toDouble()) + " to " + Fmt.dur((startSec.floatValue + len).toDouble()), color = Color.White)
            Slider(startSec.floatValue, { startSec.floatValue = it; player?.seekTo((it * 1000).toLong()) },
                valueRange = 0f..maxOf(dur - len, 0f), enabled = dur > len)
        }
        Button({ if (phase.value == Phase.Ready) capture.value = true }, Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(24.dp)) {
            Text("Record your part")
        }
        TopClose { Nav.pop() }
        PhaseOverlay(phase.value) { Nav.pop() }
    }
}

/** How long a Splice takes from the original, at most. */
private const val SPLICE_SECONDS = 5f

/**
 * Answers an ask or replies to a comment with a video: the [sourceText] is drawn as a sticker card
 * headed [ctx] over the video you record, which then goes to the editor with [spec] and the
 * caption [hint].
 */
@Composable
fun StickerStudio(ctx: String, sourceText: String, spec: String, hint: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val phase = remember { mutableStateOf<Phase>(Phase.Ready) }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        CameraCapture({ att ->
            if (!att.isVideo) { toast(context, "Record a video to answer with"); return@CameraCapture }
            phase.value = Phase.Working(0f, "Adding the sticker…")
            scope.launch {
                runCatching { SocialCompose.withSticker(context, att.uri, ctx, sourceText) { phase.value = Phase.Working(it, "Adding the sticker…") } }
                    .onSuccess { toEditor(it, hint, spec) }
                    .onFailure { phase.value = Phase.Ready; toast(context, it.message ?: "Couldn't add the sticker") }
            }
        }, { Nav.pop() })
        PhaseOverlay(phase.value) { Nav.pop() }
    }
}
