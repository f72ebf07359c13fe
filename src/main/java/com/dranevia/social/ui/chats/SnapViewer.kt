/*
 * Shows a received snap full screen and closes it when its timer runs out, the user taps, or back
 * is pressed. SnapViewerScreen takes the snap from an in-memory cache or fetches it, retrying
 * briefly on network errors. It then hands the bytes to SnapVideo for video MIME types and to
 * SnapPhoto otherwise. Both report the end through onDone, which leads to close(), and both watch
 * a shared paused flag set by press-and-hold. On newer Android versions a screen-capture callback
 * reports screenshots for the chat, while VideoDialog and dmOther are separate helpers for
 * streaming a remote video and finding the other member of a two-person chat.
 */
package com.dranevia.social.ui.chats

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.Chats
import com.dranevia.social.data.ChatsData
import com.dranevia.social.data.Codecs
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.Session
import com.dranevia.social.data.VoicePlayer
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RippleArt
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Upper bound on how long a photo is shown, and the default replayCount; a larger count is clamped
 * down to this.
 */
private const val PHOTO_SECONDS = 10

/**
 * Keeps an Activity screen-capture callback registered while this composable is on screen and
 * unregisters it on dispose; does nothing if the context is not an Activity.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
@Composable
private fun ScreenshotWatcher(onCapture: () -> Unit) {
    val activity = LocalContext.current as? Activity ?: return
    DisposableEffect(activity) {
        val cb = Activity.ScreenCaptureCallback { onCapture() }
        // If registration throws, the viewer still works; screenshots just go unreported.
        runCatching { activity.registerScreenCaptureCallback(activity.mainExecutor, cb) }
        onDispose { runCatching { activity.unregisterScreenCaptureCallback(cb) } }
    }
}

/**
 * Decodes the image off the main thread and shows a spinner until decoding ends. It then counts
 * remaining down from 1 to 0 over secs seconds, drawn as a shrinking ring, and calls onDone at
 * zero; secs of 0 means no timer and an infinity sign.
 */
@Composable
private fun SnapPhoto(bytes: ByteArray, secs: Int, paused: Boolean, onDone: () -> Unit) {
    // second = true once decoding has finished (first stays null if the bytes aren't an image)
    val decoded by produceState<Pair<ImageBitmap?, Boolean>>(null to false, bytes) {
        value = withContext(Dispatchers.Default) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        } to true
    }
    val bmp = decoded.first
    if (!decoded.second) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.White)
        }
        return
    }
    // Kept across recompositions, so a pause stops the animation where it is instead of resetting
    // it.
    val remaining = remember { Animatable(1f) }
    // Keyed on paused: pressing cancels this effect mid-animation so onDone is not reached, and
    // releasing relaunches it. For example, with secs 10 paused at 0.4, the resumed tween lasts
    // 4000 ms; coerceAtLeast(1) keeps the duration positive when the value is almost 0.
    LaunchedEffect(paused, bmp) {
        // An image that failed to decode never times out, so the user has to tap to close it.
        if (secs == 0 || paused || bmp == null) return@LaunchedEffect
        // Resume from the remaining fraction after a pause
        remaining.animateTo(
            0f,
            tween((remaining.value * secs * 1000).toInt().coerceAtLeast(1), easing = LinearEasing),
        )
        onDone()
    }
    Box(Modifier.fillMaxSize()) {
        if (bmp != null) {
            Image(bmp, "Snap", Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        } else {
            Text("Couldn't show this snap", Modifier.align(Alignment.Center), color = Color.White)
        }
        if (secs == 0) {
            Text(
                "\u221e",
                Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(16.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge,
            )
        } else {
            // The arc starts at 12 o'clock (-90 degrees) and sweeps remaining times 360, so 0.25
            // left draws a quarter ring.
            Canvas(Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(16.dp).size(30.dp)) {
                drawCircle(Color.White.copy(alpha = 0.25f), style = Stroke(width = 4.dp.toPx()))
                drawArc(
                    Color.White, -90f, remaining.value * 360f, useCenter = false,
                    style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round),
                )
            }
        }
    }
}

/**
 * Writes the bytes to a temp file in the cache directory and plays that file. With loop it repeats
 * forever and shows no ring; otherwise the ring tracks playback progress and onDone fires at the
 * end.
 */
@Composable
private fun SnapVideo(bytes: ByteArray, loop: Boolean, paused: Boolean, onDone: () -> Unit) {
    val context = LocalContext.current
    // Keyed on bytes, so each new byte array gets its own temp file.
    val snapFile by produceState<File?>(null, bytes) {
        value = withContext(Dispatchers.IO) {
            File.createTempFile("snap", ".mp4", context.cacheDir).apply { writeBytes(bytes) }
        }
    }
    val f = snapFile
    if (f == null) {
        CircularProgressIndicator(color = Color.White)
        return
    }
    // One player per temp file; it is released together with the file in the dispose block below.
    val player = remember(f) {
        Codecs.player(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.fromFile(f)))
            if (loop) repeatMode = Player.REPEAT_MODE_ONE
            prepare()
            playWhenReady = true
        }
    }
    // Holding a press pauses the video by clearing playWhenReady and resumes it on release.
    LaunchedEffect(paused) { player.playWhenReady = !paused }
    var frac by remember(f) { mutableStateOf(0f) }
    // Polls the position every 100 ms to drive the ring; the loop body never runs for looping
    // videos. Duration is not positive until the player knows it, hence the guard. At 3000 of
    // 12000 ms, frac is 0.25 and the ring shows 270 degrees.
    LaunchedEffect(f, loop) {
        while (!loop) {
            val dur = player.duration
            if (dur > 0) frac = (player.currentPosition.toFloat() / dur).coerceIn(0f, 1f)
            delay(100)
        }
    }
    // The listener is removed and the player released before the file is deleted, so playback is
    // no longer reading the file when it goes.
    DisposableEffect(f) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only a non-looping video closes the viewer when it ends.
                if (!loop && playbackState == Player.STATE_ENDED) onDone()
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
            f.delete()
        }
    }
    Box(Modifier.fillMaxSize()) {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // Hides the playback controls, so no seek bar is drawn over the snap.
                    useController = false
                    this.player = player
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        if (!loop) {
            Canvas(Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(16.dp).size(30.dp)) {
                drawCircle(Color.White.copy(alpha = 0.25f), style = Stroke(width = 4.dp.toPx()))
                drawArc(
                    Color.White, -90f, (1f - frac) * 360f, useCenter = false,
                    style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round),
                )
            }
        }
    }
}

/**
 * replayCount sets the display seconds for photos, clamped to 0 to 10, and for videos 0 means
 * loop. replay is passed to openSnap and shows a Replay badge.
 */
@Composable
fun SnapViewerScreen(chatId: String, msgId: String, replayCount: Int = PHOTO_SECONDS, replay: Boolean = false) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starting from the cache lets a recreated screen skip the fetch.
    var data by remember { mutableStateOf(ChatsData.snapCache[msgId]) }
    var error by remember { mutableStateOf<String?>(null) }
    var paused by remember { mutableStateOf(false) }

    // Every exit path goes through here: back, tap, timer end and the Close button. Removing the
    // cache entry keeps a closed snap from being shown again from memory.
    fun close() {
        ChatsData.snapCache.remove(msgId)
        Nav.pop()
    }

    // Stops any voice playback first. A cached snap returns early, which also skips the kick at
    // the end. Backoff trace: the first try fails with code 0, wait 1500 ms, then the second try
    // fails, wait 3000 ms, then the third try; any other error is not retried.
    LaunchedEffect(msgId) {
        VoicePlayer.stop()
        if (data != null) return@LaunchedEffect
        var res = runCatching { Chats.openSnap(chatId, msgId, replay) }
        var attempt = 1
        // Network failures (code 0) are retried with a growing delay, three tries in all
        while (attempt < 3 && (res.exceptionOrNull() as? ApiException)?.code == 0) {
            delay(attempt * 1500L)
            res = runCatching { Chats.openSnap(chatId, msgId, replay) }
            attempt++
        }
        res.onSuccess {
            ChatsData.snapCache[msgId] = it
            data = it
        }
        res.exceptionOrNull()?.let { e ->
            val gone = (e as? ApiException)?.takeIf { it.code == 410 }
            // A 410 message is shown only if it mentions replay or joined; any other 410 gets the
            // generic gone text.
            error = if (gone != null) {
                gone.message?.takeIf { it.contains("replay") || it.contains("joined") } ?: "This snap is gone"
            } else {
                e.message ?: "Couldn't open this snap"
            }
        }
        // Runs after the fetch, whether it succeeded or failed.
        Kicks.kick("chat:$chatId")
    }
    BackHandler { close() }
    // This runtime check matches the API level required by ScreenshotWatcher.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ScreenshotWatcher {
            // Runs on the screen's coroutine scope, and a failed report is ignored.
            scope.launch { runCatching { Chats.reportScreenshot(chatId) } }
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .semantics { contentDescription = "Snap. Tap to close, press and hold to pause." }
            .pointerInput(Unit) {
                // onPress pauses while the finger is down and tryAwaitRelease returns on release
                // or cancel; a short press also fires onTap and closes the snap.
                detectTapGestures(
                    onPress = {
                        paused = true
                        tryAwaitRelease()
                        paused = false
                    },
                    onTap = { close() },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        val snap = data
        // An error takes precedence over any data.
        if (error != null) {
            Column(Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                RippleArt(Modifier.size(120.dp, 80.dp), Color.White)
                Spacer(Modifier.height(16.dp))
                Text(
                    error!!,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(16.dp))
                PillButton("Close", onClick = { close() }, filled = true)
            }
        } else if (snap == null) {
            CircularProgressIndicator(color = Color.White)
        } else {
            val mime = snap.second
            // A missing MIME type or any non-video type falls through to the photo path.
            if (mime != null && mime.startsWith("video")) {
                // 0 seconds means unlimited: the video loops without a countdown
                SnapVideo(snap.first, loop = replayCount == 0, paused = paused, onDone = { close() })
            } else {
                // For example, replayCount 15 becomes 10, and -3 becomes 0, which shows the photo
                // with no timer.
                SnapPhoto(snap.first, replayCount.coerceIn(0, PHOTO_SECONDS), paused = paused, onDone = { close() })
            }
        }
        if (replay && snap != null && error == null) {
            Text(
                "Replay",
                Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(16.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.2f))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // On older versions, a notice appears once the snap has loaded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && snap != null) {
            Text(
                "Screenshot alerts may not detect all screenshots on this phone",
                Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(16.dp),
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Streams url through an OkHttp data source built on MediaHttp.client in a full-width dialog. The
 * player is keyed on url and released on dispose, and voice playback is stopped when the dialog
 * opens.
 */
@Composable
fun VideoDialog(url: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val player = remember(url) {
        Codecs.player(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(MediaHttp.client)))
            .build().apply {
                setMediaItem(MediaItem.fromUri(url))
                prepare()
                playWhenReady = true
            }
    }
    DisposableEffect(url) {
        VoicePlayer.stop()
        onDispose { player.release() }
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AndroidView(
            factory = { ctx -> PlayerView(ctx).apply { this.player = player } },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

// The other member of a two-person chat whose id is "<uid>_<uid>"
internal fun dmOther(chatId: String): String? {
    val uid = Session.uid ?: return null
    // Only an id that splits into exactly two parts, one of them the current uid, is accepted;
    // "a_b_c" returns null.
    val parts = chatId.split("_").takeIf { it.size == 2 && uid in it } ?: return null
    // With uid "a", "a_b" gives "b", while "a_a" gives null because no part differs from the uid.
    return parts.firstOrNull { it != uid }
}
