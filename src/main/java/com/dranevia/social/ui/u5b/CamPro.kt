/*
 * Draws camera-preview overlays: a focus ring with an optional exposure slider, and a row of
 * preset zoom chips. Both composables keep no camera state of their own. The caller passes in the
 * focus point, ev, the lock flag, pulse and the selected zoom, and gets changes back through onEv,
 * onToggleLock and onPick. The only local state is the ring's visibility, which is restarted
 * whenever pulse or locked changes.
 */
package com.dranevia.social.ui.u5b

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Focus ring centred on [center]. Each new [pulse] shows the ring again;
 * unless [locked], it hides after 2.2s. When [interactive], a long-press
 * toggles the AE/AF lock and an exposure slider sits next to the ring.
 */
@Composable
fun FocusRing(
    center: Offset,
    pulse: Long,
    locked: Boolean,
    interactive: Boolean,
    ev: Float,
    onEv: (Float) -> Unit,
    onToggleLock: () -> Unit,
    reduceMotion: Boolean,
) {
    // Fade + bounce the ring on each AF kick. Lock state keeps the ring
    // visible at full alpha; results auto-hide after 2.2s.
    var visible by remember { mutableStateOf(false) }
    // Any change to pulse or locked cancels the running effect, including a pending hide, and
    // starts it again. Locking mid-countdown keeps the ring shown; unlocking starts a fresh 2.2s
    // countdown.
    LaunchedEffect(pulse, locked) {
        visible = true
        if (!locked) {
            delay(2200L)
            visible = false
        }
    }
    // Showing animates alpha from 0 to 1 while scale shrinks from 1.25 to 1, so the ring pops
    // inward into place.
    val alpha by animateFloatAsState(if (visible) 1f else 0f, label = "focusRing")
    val scale by animateFloatAsState(if (visible) 1f else 1.25f, label = "focusPop")
    // The effect above is declared before this return, so it keeps running while nothing is drawn.
    // While faded out, the gesture handlers below are removed too.
    if (alpha <= 0.01f) return
    val boxSize = 72.dp
    Box(
        modifier = Modifier
            .offset {
                // Runs in the layout phase and shifts the top-left so the box is centred on
                // center. At density 2, 72dp is 144px, so center (300, 400) gives (228, 328).
                IntOffset(
                    (center.x - boxSize.toPx() / 2).roundToInt(),
                    (center.y - boxSize.toPx() / 2).roundToInt(),
                )
            }
            .alpha(alpha),
    ) {
        Box(
            modifier = Modifier
                .size(boxSize)
                .then(
                    if (interactive) {
                        // Long-press toggles the AE / AF lock.
                        Modifier.pointerInput(Unit) {
                            // Only a long-press is handled here; this handler toggles the lock and
                            // does not change ev.
                            detectTapGestures(onLongPress = { onToggleLock() })
                        }
                    } else {
                        Modifier
                    },
                )
                .semantics {
                    contentDescription =
                        if (locked) "Focus and exposure locked. Long-press to unlock." else "Focus point"
                },
        ) {
            Canvas(Modifier.size(boxSize)) {
                // Reduced motion skips the pop-in scale.
                val ringScale = if (reduceMotion) 1f else scale
                // Radius is 90% of half the box times the pop scale: 32.4dp at rest and 40.5dp at
                // the start of the pop, slightly past the box edge.
                drawCircle(
                    color = Color.White,
                    radius = size.minDimension / 2f * 0.9f * ringScale,
                    style = Stroke(width = 2.dp.toPx()),
                )
                // The centre dot turns yellow while locked, matching the lock label and the sun
                // icon.
                drawCircle(
                    color = if (locked) Color(0xFFFFD60A) else Color.White,
                    radius = 3.dp.toPx(),
                )
            }
        }
        // Vertical drag adjusts exposure compensation.
        if (interactive) {
            val density = LocalDensity.current
            val trackHeight = 96.dp
            // Pixel height of the track is the scale for converting drag distance into EV.
            val trackPx = with(density) { trackHeight.toPx() }
            val trackWidth = 32.dp
            val latestEv by rememberUpdatedState(ev)
            Box(
                modifier = Modifier
                    .offset(x = boxSize + 6.dp, y = (-12).dp)
                    .size(trackWidth, trackHeight)
                    .pointerInput(Unit) {
                        // Half the track (48dp) of drag equals 1.0 EV, and the result is clamped
                        // to [-1, 1]. From ev 0, dragging up 24dp gives 0.5. Consuming the change
                        // keeps the drag from reaching parent gesture handlers.
                        detectVerticalDragGestures { change, dragAmount ->
                            change.consume()
                            // dragAmount negative = drag up = brighter.
                            onEv((latestEv - dragAmount / (trackPx / 2)).coerceIn(-1f, 1f))
                        }
                    },
            ) {
                Canvas(Modifier.size(trackWidth, trackHeight)) {
                    drawLine(
                        color = Color.White.copy(alpha = 0.7f),
                        start = Offset(size.width / 2, 0f),
                        end = Offset(size.width / 2, size.height),
                        strokeWidth = 2.dp.toPx(),
                    )
                }
                // The icon's top sits at 34dp − 40·ev. At ev 0 the 28dp icon is centred at 48dp,
                // the middle of the track; ev 1 moves its centre to 8dp and ev −1 to 88dp.
                Icon(
                    Icons.Rounded.WbSunny,
                    contentDescription = "Exposure",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-ev * 40 + (48 - 14)).dp)
                        .size(28.dp),
                    tint = Color(0xFFFFD60A),
                )
            }
        }
        // The label is drawn below the ring only while locked, reinforcing the yellow dot.
        if (locked) {
            Text(
                "AE/AF LOCK",
                modifier = Modifier.align(Alignment.BottomCenter).offset(y = 16.dp),
                color = Color(0xFFFFD60A),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Preset zoom chips (0.5× / 1× / 2× / 5× / 10×) limited to the
 * [minimum, maximum] range; picks are clamped to that range.
 */
@Composable
fun ZoomChips(
    minimum: Float,
    maximum: Float,
    selected: Float,
    onPick: (Float) -> Unit,
) {
    // Presets within 0.05 of the range are kept, so a 0.52 minimum still shows 0.5.
    val rawValues = listOf(0.5f, 1f, 2f, 5f, 10f)
    // Filter by real hardware range.
    val values = rawValues.filter { it >= minimum - 0.05f && it <= maximum + 0.05f }
    // With fewer than two presets in range, the chip row is not drawn at all.
    if (values.size < 2) return
    // nearest = minBy(distance-to-selected).
    val nearest: Float? =
        if (values.isEmpty()) null
        else {
            // Linear scan for the preset closest to selected. Because the comparison is strict,
            // ties keep the earlier, smaller preset: selected 1.5 picks 1, not 2.
            val d0 = values.first()
            val d0d = kotlin.math.abs(d0 - selected)
            var best = d0
            var bestD = d0d
            for (v in values.drop(1)) {
                val dd = kotlin.math.abs(v - selected)
                if (dd < bestD) best = v
                if (dd < bestD) bestD = dd
            }
            best
        }
    Row(
        Modifier
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.35f))
            .padding(horizontal = 4.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (v in values) {
            // The nearest chip is highlighted only when selected lies within 30% of its value.
            // Selected 2.4 highlights 2 (0.4 < 0.6) and labels it "2.4×". Selected 3.4 is nearest
            // 2 but 1.4 away, so no chip is highlighted.
            val isSelected = nearest != null && v == nearest && kotlin.math.abs(v - selected) < v * 0.3f
            val label =
                if (isSelected) String.format("%.1f×", selected)
                else {
                    // Whole presets drop the decimal ("1×"), while fractional ones keep it
                    // ("0.5×").
                    val whole = v.toInt()
                    (if (v == whole.toFloat()) whole.toString() else v.toString()) + "×"
                }
            Text(
                label,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClickLabel = "Zoom to $v×") { onPick(v.coerceIn(minimum, maximum)) }
                    .padding(horizontal = 11.dp, vertical = 7.dp),
                color = if (isSelected) Color(0xFFFFD60A) else Color.White,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
