/*
 * Draws Periscope, the developer debug overlay, over the whole app while DevKit.overlay is on, and
 * nothing while it is off. Periscope is a small draggable window that shows frames per second,
 * the app's heap use and the API traffic counted by DevNet. A tap expands it to the latest calls
 * plus three actions: the Ship's log, a Flare bug report that starts with a screenshot of the
 * screen as it is, and Hide. A long press hides it too. Hiding goes through DevKit.showOverlay, so
 * the choice is saved.
 */
package com.dranevia.social.ui.engage

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import com.dranevia.social.ui.u2.U2DevOverlayLambda1

private val PanelBg = Color(0xE0101418)
private val PanelInk = Color(0xFFE8EAED)
private val InkDim = Color(0xFF9AA0A6)
private val Warn = Color(0xFFFFB74D)
private val Bad = Color(0xFFEF5350)

/** The debug overlay; MainActivity draws it above the app and the message host. */
@Composable
fun U2DevOverlay() {
    if (!DevKit.overlay) return
    Periscope()
}

@Composable
private fun Periscope() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var x by remember { mutableFloatStateOf(0f) }
    var y by remember { mutableFloatStateOf(0f) }
    var expanded by remember { mutableStateOf(false) }
    // Hidden for the moment the Flare screenshot is taken, so the window isn't in it.
    var capturing by remember { mutableStateOf(false) }
    val net by DevNet.snap.collectAsState()

    // Frames per second, measured over each whole second of frames.
    var fps by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        var start = 0L
        var frames = 0
        while (true) {
            withFrameNanos { t ->
                if (start == 0L) start = t
                frames++
                if (t - start >= 1_000_000_000L) {
                    fps = (frames * 1_000_000_000.0 / (t - start)).roundToInt()
                    frames = 0
                    start = t
                }
            }
        }
    }
    // Heap in use and the heap limit, in MB, sampled once a second.
    var usedMb by remember { mutableLongStateOf(0L) }
    var maxMb by remember { mutableLongStateOf(0L) }
    LaunchedEffect(Unit) {
        while (true) {
            val rt = Runtime.getRuntime()
            usedMb = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024)
            maxMb = rt.maxMemory() / (1024 * 1024)
            delay(1_000)
        }
    }

    if (capturing) return
    Box(Modifier.fillMaxSize().statusBarsPadding().padding(8.dp), contentAlignment = Alignment.TopEnd) {
        Column(
            Modifier
                .offset { IntOffset(x.roundToInt(), y.roundToInt()) }
                .width(if (expanded) 280.dp else 132.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(PanelBg)
                .pointerInput(Unit) {
                    detectDragGestures { change, amount -> change.consume(); x += amount.x; y += amount.y }
                }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { expanded = !expanded },
                        onLongPress = { DevKit.showOverlay(false) },
                    )
                }
                .padding(8.dp),
        ) {
            Mono("$fps fps · $usedMb/$maxMb MB", if (fps in 1..44) Warn else PanelInk)
            Mono("net ${net.calls} calls · ${net.errors} errors", if (net.errors > 0) Warn else InkDim)
            if (expanded) {
                net.last.take(8).forEach { c ->
                    Mono(
                        "${c.method} ${c.path} ${if (c.code == 0) "offline" else c.code} ${c.ms}ms",
                        when { c.code == 0 || c.code >= 500 -> Bad; c.code >= 400 -> Warn; else -> InkDim },
                    )
                }
                if (net.last.isEmpty()) Mono("no calls yet", InkDim)
                Row {
                    TextButton({ DevApp.open("logs") }) { Text("Log", color = PanelInk) }
                    TextButton({
                        // The screenshot is taken once the window has left the screen, then handed to
                        // the Flare page through DevKit.pendingShot.
                        capturing = true
                        scope.launch {
                            delay(120)
                            DevKit.pendingShot = DevKit.capture(ctx.findActivity())
                            capturing = false
                            DevApp.open("flare")
                        }
                    }) { U2DevOverlayLambda1() }
                    TextButton({ DevKit.showOverlay(false) }) { Text("Hide", color = PanelInk) }
                }
            }
        }
    }
}

@Composable
private fun Mono(text: String, color: Color) = Text(
    text, color = color, fontFamily = FontFamily.Monospace, fontSize = 10.sp, lineHeight = 13.sp,
    maxLines = 1, overflow = TextOverflow.Ellipsis,
)

tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
