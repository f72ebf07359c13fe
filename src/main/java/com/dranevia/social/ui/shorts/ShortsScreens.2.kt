/*
 * Draws a one-shot tap burst for shorts and provides gesture and share helpers. WaveBurst animates
 * a value from 0 to 1 over 700 ms, draws a drop shape and three expanding rings around the tap
 * offset from that value, then calls onDone. pointerTaps routes double taps, positioned single
 * taps and an optional long press. share sends the post text and link through the system chooser.
 */
package com.dranevia.social.ui.shorts

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import com.dranevia.social.data.Post
import com.dranevia.social.data.Server
import com.dranevia.social.ui.home.HomeHelpers
import com.dranevia.social.ui.theme.LocalBrand

@Composable
fun WaveBurst(at: Offset, onDone: () -> Unit) {
    // remember keeps the Animatable across recompositions, and LaunchedEffect(Unit) runs once per
    // entry into composition, so the burst plays a single time.
    val anim = remember { Animatable(0f) }
    val c = LocalBrand.current
    LaunchedEffect(Unit) {
        anim.animateTo(1f, tween(700))
        onDone()
    }
    // Every offset and size below is derived from amp, so the burst scales with screen density.
    val amp = with(LocalDensity.current) { 46.dp.toPx() }
    Canvas(Modifier.fillMaxSize()) {
        val t = anim.value
        val alpha = (1f - t).coerceIn(0f, 1f)
        // The drop rises from the tap point as the animation progresses
        val y = at.y - amp * 0.6f * (1f - t)
        val waveH = HomeHelpers.mapAndScale(t, 0.25f, 0.55f, amp)
        val w = waveH * 0.62f
        // The three cubic curves run from the tip at y − waveH out to a rounded base, 2 × w wide,
        // and back to the tip.
        val path = Path().apply {
            moveTo(at.x, y - waveH)
            cubicTo(at.x, y - waveH, at.x - w, y - waveH * 0.1f, at.x - w, y + waveH * 0.25f)
            cubicTo(at.x - w, y + waveH * 0.8f, at.x + w, y + waveH * 0.8f, at.x + w, y + waveH * 0.25f)
            cubicTo(at.x + w, y - waveH * 0.1f, at.x, y - waveH, at.x, y - waveH)
        }
        drawPath(
            path,
            Brush.verticalGradient(listOf(c.light, c.vivid), startY = y - waveH, endY = y + waveH),
            alpha = alpha
        )
        // Three staggered rings spreading out from the tap point
        repeat(3) { i ->
            val r = (t * 1.3f - i * 0.15f).coerceIn(0f, 1f)
            // Ring i shows once 1.3t passes 0.15i, so ring 2 appears near t ≈ 0.23 and reaches
            // full size at t = 1.
            if (r > 0f) {
                // Each ring grows to 2.8 × amp by 0.7 × amp around the tap x, and its stroke fades
                // from 0.8 opacity to 0.
                drawOval(
                    Color.White.copy(alpha = (1f - r) * 0.8f),
                    topLeft = Offset(at.x - amp * 1.4f * r, waveH * 0.9f + at.y - amp * 0.35f * r),
                    size = Size(amp * 2.8f * r, amp * 0.7f * r),
                    style = Stroke(width = 4f)
                )
            }
        }
    }
}

fun Modifier.mirrorX(): Modifier = scale(-1f, 1f)

fun Modifier.pointerTaps(onDouble: () -> Unit, onSingle: (Offset) -> Unit, onLongPressStart: (() -> Unit)? = null) =
    pointerInput(onLongPressStart != null) {
        detectTapGestures(
            onDoubleTap = { onDouble() },
            onTap = { onSingle(it) },
            onLongPress = { if (onLongPressStart != null) onLongPressStart() }
        )
    }

fun share(context: Context, post: Post) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(
            Intent.EXTRA_TEXT,
            post.text.take(80).ifBlank { "Watch this short on Ripple" } +
                "\n${Server.shareUrl}/p/${post.id}"
        )
    }
    // FLAG_ACTIVITY_NEW_TASK lets this launch from a context that is not an Activity.
    context.startActivity(
        Intent.createChooser(send, "Share short").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
