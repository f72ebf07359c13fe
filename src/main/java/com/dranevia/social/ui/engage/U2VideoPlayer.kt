/*
 * Builds the video watch screen and its playback controls on top of a Media3 ExoPlayer.
 * WatchScreen loads the video info, may redirect to the premiere page, and then builds a player
 * whose buffering depends on the data-saver flag. A polling loop copies the player's position and
 * buffered position into Compose state. That state drives SeekBar, which is drawn on a Canvas, or
 * SeekBarThin when the controls are hidden. A single sheet key in state chooses which bottom sheet
 * is open, and SettingsSheet draws itself only for the "settings" key.
 */
package com.dranevia.social.ui.engage

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.dranevia.social.data.Codecs
import com.dranevia.social.data.MediaHttp
import com.dranevia.social.data.Net
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.glass
import com.dranevia.social.RippleApp
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.settings.findActivity
import com.dranevia.social.ui.u2.WatchPlayerListener
import com.dranevia.social.ui.u2.reportProgress
import com.dranevia.social.ui.u2.WatchScreenBody
import com.dranevia.social.ui.u4.ModalBottomSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The speeds offered by the settings sheet, as ExoPlayer playback speed multipliers; 1.0 is normal
 * speed.
 */
private val SPEEDS = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)

/** Scrubber with a buffered ribbon and buoy ticks; while dragging it shows the time and the buoy title. */
@Composable
fun SeekBar(position: Double, buffered: Double, duration: Double, buoys: List<Buoy>, onSeek: (Double) -> Unit) {
    // Null when no drag is in progress. During a drag it holds the thumb fraction from 0 to 1, and
    // the seek is only committed when the drag ends.
    var seekingTo by remember { mutableStateOf<Float?>(null) }
    // The pointerInput blocks are keyed on Unit and never restart, so their lambdas read onSeek
    // and duration through updated state to avoid stale values.
    val seek by rememberUpdatedState(onSeek)
    val total by rememberUpdatedState(duration)
    val accent = MaterialTheme.colorScheme.primary
    // The drag fraction overrides playback position. Otherwise, for example, position 30 of
    // duration 120 gives 0.25, and a zero duration pins the thumb at the start.
    val fraction = seekingTo ?: if (duration > 0.0) (position / duration).toFloat().coerceIn(0f, 1f) else 0f

    Box(
        Modifier.fillMaxWidth().height(28.dp).seekGestures(
            onTap = { x, width -> seek(total * (x / width).coerceIn(0f, 1f)) },
            onDrag = { x, width -> seekingTo = (x / width).coerceIn(0f, 1f) },
            onDragEnd = {
                seekingTo?.let { seek(total * it) }
                seekingTo = null
            },
        ),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(Modifier.fillMaxWidth().height(28.dp)) {
            val mid = size.height / 2
            val h = 4.dp.toPx()
            val top = mid - h / 2
            // The layers are drawn in order (track, buffered ribbon, played portion), so each
            // later one paints over the earlier ones.
            drawRoundRect(Color.White.copy(alpha = 0.25f), Offset(0f, top), Size(size.width, h), CornerRadius(h, h))
            if (duration > 0.0) {
                drawRoundRect(
                    Color.White.copy(alpha = 0.45f),
                    Offset(0f, top),
                    Size((buffered / duration).toFloat().coerceIn(0f, 1f) * size.width, h),
                    CornerRadius(h, h),
                )
            }
            drawRoundRect(accent, Offset(0f, top), Size(size.width * fraction, h), CornerRadius(h, h))
            if (duration > 0.0) {
                // The first buoy sits at the start, so it gets no tick
                for (buoy in buoys.drop(1)) {
                    // For example, a buoy at t 60 in a 240 s video on a 400 px bar gives x = 100,
                    // and the tick is a 2 dp black slice centred there.
                    val x = size.width * (buoy.t / duration).toFloat()
                    drawRect(Color.Black, Offset(x - 1.dp.toPx(), top), Size(2.dp.toPx(), h))
                }
            }
            // The thumb radius grows from 7 dp to 9 dp while dragging, as visual feedback.
            drawCircle(accent, (if (seekingTo != null) 9.dp else 7.dp).toPx(), Offset(size.width * fraction, mid))
        }

        seekingTo?.let { f ->
            val currentBuoy = buoys.lastOrNull { it.t <= f * duration }
            Text(
                Fmt.dur(f * duration) + (currentBuoy?.let { " · " + it.title } ?: ""),
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = 30.dp)
                    .glass(RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/** Tap to seek, or drag horizontally to scrub; both report the x position and the full width. */
private fun Modifier.seekGestures(
    onTap: (Float, Float) -> Unit,
    onDrag: (Float, Float) -> Unit,
    onDragEnd: () -> Unit,
): Modifier = this
    .pointerInput(Unit) { detectTapGestures { onTap(it.x, size.width.toFloat()) } }
    .pointerInput(Unit) {
        // A cancelled drag is handled like a finished one, so the scrubbed position is still
        // committed and seekingTo is cleared.
        detectHorizontalDragGestures(onDragEnd = onDragEnd, onDragCancel = onDragEnd) { change, _ ->
            onDrag(change.position.x, size.width.toFloat())
        }
    }

/** Thin position-only progress bar. */
@Composable
internal fun SeekBarThin(position: Double, duration: Double, modifier: Modifier) {
    val accent = MaterialTheme.colorScheme.primary
    // Draws the dimmed track across the full width, then the played fraction on top. With zero
    // duration only the track is drawn.
    Canvas(modifier.fillMaxWidth().height(3.dp)) {
        drawRect(Color.White.copy(alpha = 0.2f))
        if (duration > 0.0) {
            drawRect(
                accent,
                size = Size((position / duration).toFloat().coerceIn(0f, 1f) * size.width, size.height),
            )
        }
    }
}

/**
 * True when the app's reduce-motion setting is on, or when the system has animations turned off,
 * for example with the animator duration scale set to zero.
 */
fun calmMotion(): Boolean =
    SettingsStore.value.a11y.reduceMotion || !ValueAnimator.areAnimatorsEnabled()

/**
 * Whole speeds drop the decimal: 2.0 gives "2×", while 1.25 gives "1.25×" and 0.5 gives "0.5×".
 */
internal fun speedLabel(speed: Float): String {
    val whole = speed.toInt()
    return (if (speed == whole.toFloat()) whole.toString() else speed.toString()) + "×"
}

/** Speed and data-saver sheet; shown only for the "settings" key. */
@Composable
private fun SettingsSheet(
    key: String?,
    saver: Boolean,
    speed: Float,
    onClose: () -> Unit,
    onSaver: (Boolean) -> Unit,
    onSpeed: (Float) -> Unit,
) {
    // Returning early lets callers place this sheet for any sheet key; it draws nothing unless the
    // key is "settings".
    if (key != "settings") return
    ModalBottomSheet(onClose) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("Playback speed", style = MaterialTheme.typography.titleMedium)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // The button for the current speed is disabled. Exact float equality works because
                // the speed is always set from this same list or the initial 1f.
                SPEEDS.forEach { s ->
                    TextButton(onClick = { onSpeed(s) }, enabled = s != speed) { Text(speedLabel(s)) }
                }
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Data saver", Modifier.weight(1f))
                Switch(checked = saver, onCheckedChange = onSaver)
            }
        }
    }
}

/** Watch screen; [arg] is the post id, optionally followed by ';' and a comma-separated queue. */
@Composable
fun WatchScreen(arg: String) {
    // For example, "abc;x,y,,z" gives id "abc" and arc [x, y, z]. Without a ';', substringAfter
    // returns "", which splits to [""] and filters down to an empty list.
    val id = arg.substringBefore(';')
    val arc = arg.substringAfter(';', "").split(',').filter { it.isNotBlank() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both states are keyed on id, so moving to another post clears the loaded info and any error.
    val infoState = remember(id) { mutableStateOf<VideoInfo?>(null) }
    val errState = remember(id) { mutableStateOf<String?>(null) }
    LaunchedEffect(id) {
        val result = runCatching { VideoApi.video(id) }
        result.onSuccess { v ->
            val launch = v.launch
            // A scheduled launch that is not yet live sends other viewers to the premiere page,
            // while the author can still watch the video here.
            if (launch != null && !launch.live && v.post.authorId != Session.uid) {
                Nav.replace(Screen.U2("video/premiere", id))
            } else {
                infoState.value = v
            }
        }
        // On success exceptionOrNull is null and the effect stops here. Only a failed load goes on
        // to try the launch lookup.
        val error = result.exceptionOrNull() ?: return@LaunchedEffect
        // A video that can't be loaded may still have a scheduled launch: hand over to the premiere page
        runCatching { VideoApi.launch(id) }
            .onSuccess { Nav.replace(Screen.U2("video/premiere", id)) }
            .onFailure { errState.value = error.friendly() }
    }
    // Until info arrives, the screen shows a spinner, or the friendly error once both lookups have
    // failed.
    val info = infoState.value ?: return Scaffold(containerColor = MaterialTheme.colorScheme.background) { pad ->
        Box(Modifier.fillMaxSize().padding(pad), contentAlignment = Alignment.Center) {
            val err = errState.value
            if (err != null) {
                EmptyState("Can't play this", err) { Icon(Icons.Filled.Warning, contentDescription = null) }
            } else {
                CircularProgressIndicator()
            }
        }
    }
    // Only the first media item flagged as video is played. A post with none shows an empty state.
    val video = info.post.media.firstOrNull { it.isVideo } ?: return EmptyState("This post has no video")

    // Remembered per-watch settings
    val saverState = remember { mutableStateOf(WatchPrefs.dataSaver(context)) }
    // Captions start on only if the saved preference is set and the video actually has cues.
    val captionsState = remember { mutableStateOf(WatchPrefs.captions(context) && info.cues.isNotEmpty()) }
    val speedState = remember { mutableFloatStateOf(1f) }
    val fullscreen = remember { mutableStateOf(false) }
    val sheet = remember { mutableStateOf<String?>(null) }
    val pos = remember { mutableDoubleStateOf(0.0) }
    val buffered = remember { mutableDoubleStateOf(0.0) }
    val playing = remember { mutableStateOf(false) }
    val ended = remember { mutableStateOf(false) }
    val chrome = remember { mutableStateOf(true) }
    val anchored = remember { mutableStateOf(info.anchored) }
    // Falls back to the media item's own duration when the video info reports no positive
    // duration.
    val duration = if (info.dur > 0.0) info.dur else video.dur

    // Rebuilt when data saver flips, so the smaller buffers take effect
    val player = remember(saverState.value) {
        val loadControl = if (saverState.value) {
            // The arguments are min buffer, max buffer, buffer needed to start, and buffer needed
            // after a rebuffer, in ms. Data saver keeps 4–12 s ahead instead of 15–50 s.
            DefaultLoadControl.Builder().setBufferDurationsMs(4000, 12000, 1500, 2500).build()
        } else {
            DefaultLoadControl.Builder().setBufferDurationsMs(15000, 50000, 2000, 4000).build()
        }
        val exo = Codecs.player(context)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(MediaHttp.client)))
            .build()
        exo.setMediaItem(MediaItem.fromUri(url(video)))
        // The offset is the seconds elapsed since a live premiere began. For example, a start 90 s
        // ago in a 600 s video seeks to 90; offsets under 2 s or within 3 s of the end are
        // ignored.
        val premiereAt = info.launch
            ?.takeIf { it.premiere && it.live }
            ?.let { (System.currentTimeMillis() - it.at) / 1000.0 }
            ?.takeIf { it > 2.0 && it < duration - 3 }
        // Current position wins (player rebuilt), then a live premiere's offset, then saved progress
        val resumeAt = pos.doubleValue.takeIf { it > 1.0 }
            ?: premiereAt
            ?: info.progress?.pos?.takeIf { it > 5.0 && it < duration - 5 }
        // seekTo is called before prepare, so the first load already starts from the resume point.
        resumeAt?.let { exo.seekTo((it * 1000).toLong()) }
        exo.setPlaybackParameters(PlaybackParameters(speedState.floatValue))
        exo.prepare()
        // Autoplay is allowed only with data saver off and when Net permits it. Otherwise playback
        // waits for the Play button.
        exo.playWhenReady = !saverState.value && Net.autoplayAllowed()
        exo
    }

    // Uses the same 5 s margins as the saved-progress resume. For example, a saved position of 297
    // in a 300 s video shows no toast.
    LaunchedEffect(Unit) {
        info.progress?.takeIf { it.pos > 5.0 && it.pos < duration - 5 }?.let {
            toast(context, "Picking up at " + Fmt.dur(it.pos))
        }
    }
    // Keyed on the post id, so the view is recorded once per post rather than on every
    // recomposition.
    LaunchedEffect(info.post.id) { Ops.view(info.post, context) }

    DisposableEffect(player) {
        // Reaching the end reports progress as the full duration and opens the next video of the queue.
        val listener = WatchPlayerListener(playing, scope, arc, id, ended, info, duration)
        player.addListener(listener)
        onDispose {
            // The position is read before release, because the released player can no longer
            // report it. That value is the last progress sent for this player, from the app's scope:
            // the screen's scope ends with the screen, before the request could start.
            val at = player.currentPosition / 1000.0
            player.removeListener(listener)
            player.release()
            (context.applicationContext as RippleApp).scope.reportProgress(info, at, duration)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Pauses when the screen's lifecycle pauses, for example when the app goes to the background.
    // Nothing resumes playback on return.
    DisposableEffect(lifecycleOwner, player) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) player.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Position ticker; saves progress at most every 15 s while playing
    LaunchedEffect(player) {
        // lastSync starts at 0, so the first sync happens as soon as playback is running and past
        // 3 s. The loop ends only when the effect is cancelled by a new player or by leaving the
        // screen.
        var lastSync = 0L
        while (true) {
            pos.doubleValue = player.currentPosition / 1000.0
            buffered.doubleValue = player.bufferedPosition / 1000.0
            if (player.isPlaying && System.currentTimeMillis() - lastSync > 15000L && pos.doubleValue > 3.0) {
                lastSync = System.currentTimeMillis()
                VideoApi.progress(info.post.id, pos.doubleValue, duration)
            }
            // Polls every 250 ms while playing, which keeps the bar smooth, and every 600 ms when
            // paused.
            delay(if (player.isPlaying) 250L else 600L)
        }
    }

    // Hide the controls a while after playback starts
    LaunchedEffect(playing.value, chrome.value) {
        // Both values are keys, so showing the controls again or resuming playback restarts the
        // 3.5 s countdown, and pausing cancels it.
        if (playing.value && chrome.value) {
            delay(3500L)
            chrome.value = false
        }
    }

    val activity = context.findActivity()
    DisposableEffect(fullscreen.value) {
        // Fullscreen locks to sensor landscape. onDispose runs before each key change and on
        // leaving the screen, so the orientation is always released again.
        activity?.requestedOrientation = if (fullscreen.value) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        onDispose { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }
    // While fullscreen, Back leaves fullscreen instead of leaving the screen.
    BackHandler(fullscreen.value) { fullscreen.value = false }

    // Updates pos at once so the bar does not snap back before the next poll, and shows the
    // controls.
    fun seek(t: Double) {
        player.seekTo((t.coerceIn(0.0, duration) * 1000).toLong())
        pos.doubleValue = t
        chrome.value = true
    }

    // The player area is a lambda so the same layout serves both the fullscreen and inline cases.
    // AndroidView's update reattaches the current player after a rebuild, and the built-in
    // controller is off because these controls overlay it.
    val playerBox: @Composable (Modifier) -> Unit = { m ->
        Box(m.background(Color.Black).clickable { chrome.value = !chrome.value }) {
            AndroidView(
                factory = { PlayerView(it).apply { useController = false } },
                modifier = Modifier.fillMaxSize(),
                update = { it.player = player },
            )
            // The full controls stay up once playback has ended, even if they had been hidden.
            if (chrome.value || ended.value) {
                Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(12.dp)) {
                    // An empty buoy list means this bar draws no ticks and shows no section title
                    // while dragging.
                    SeekBar(pos.doubleValue, buffered.doubleValue, duration, emptyList()) { seek(it) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The toggle reads player.isPlaying directly, so it acts on the player's
                        // live state rather than the last listener update.
                        TextButton(onClick = { if (player.isPlaying) player.pause() else player.play() }) {
                            Text(if (playing.value) "Pause" else "Play", color = Color.White)
                        }
                        Text(
                            "${Fmt.dur(pos.doubleValue)} / ${Fmt.dur(duration)}",
                            Modifier.weight(1f),
                            color = Color.White,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        if (info.cues.isNotEmpty()) {
                            TextButton(onClick = { captionsState.value = !captionsState.value }) {
                                Text("CC", color = if (captionsState.value) Color.White else Color.White.copy(alpha = 0.5f))
                            }
                        }
                        TextButton(onClick = { sheet.value = "settings" }) {
                            Text(speedLabel(speedState.floatValue), color = Color.White)
                        }
                        TextButton(onClick = { fullscreen.value = !fullscreen.value }) {
                            Text(if (fullscreen.value) "Exit" else "Full", color = Color.White)
                        }
                    }
                }
            } else {
                SeekBarThin(pos.doubleValue, duration, Modifier.align(Alignment.BottomCenter))
            }
        }
    }

    // Fullscreen composes only the player and the settings sheet. The early return skips the
    // Scaffold, so the "current" and "chest" sheets cannot open here.
    if (fullscreen.value) {
        playerBox(Modifier.fillMaxSize())
        SettingsSheet(
            key = sheet.value,
            saver = saverState.value,
            speed = speedState.floatValue,
            onClose = { sheet.value = null },
            onSaver = { saverState.value = it; WatchPrefs.setDataSaver(context, it) },
            onSpeed = { speedState.floatValue = it; player.setPlaybackParameters(PlaybackParameters(it)) },
        )
        return
    }

    // The player, then title, author, chapters, description, the author's edit entry and comments.
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { pad ->
        WatchScreenBody(video, info, scope, context, player, duration, playerBox, anchored, sheet, pos, chrome)(pad)
    }
    // "settings" and null both fall to the else branch, and SettingsSheet returns early for null,
    // so no sheet shows.
    when (sheet.value) {
        "current" -> CurrentPickerSheet(info.post.id) { sheet.value = null }
        "chest" -> ChestPickerSheet(info.post.id) { sheet.value = null }
        else -> SettingsSheet(
            key = sheet.value,
            saver = saverState.value,
            speed = speedState.floatValue,
            onClose = { sheet.value = null },
            onSaver = { saverState.value = it; WatchPrefs.setDataSaver(context, it) },
            onSpeed = { speedState.floatValue = it; player.setPlaybackParameters(PlaybackParameters(it)) },
        )
    }
}
