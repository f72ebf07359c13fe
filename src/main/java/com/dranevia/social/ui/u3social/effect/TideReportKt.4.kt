/*
 * Supports a paged, story-style tide report: it saves or shares a captured card as a picture,
 * moves the pager between pages, and paints the animated backdrop, pulse and progress bar, and it
 * builds the time-of-day page. Motion is governed by a shared `reduce` flag: when it is set, page
 * changes jump instead of animating and the current progress segment fills at once. The drawing
 * helpers read `State` values such as `time` inside draw scopes, so they follow the animation
 * without the composable being called again. The capture path runs in a coroutine from the
 * caller's scope and reports every outcome through toasts.
 */
package com.dranevia.social.ui.u3social.effect

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.Brand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.sin

private val White = Color.White
/**
 * Secondary text colour: white at 72% opacity, used for labels under the bold white values.
 */
private val Dim = White.copy(alpha = 0.72f)

// ═══════════════════════════════════════════════════════════════════════════
// SHARE · as a picture
// ═══════════════════════════════════════════════════════════════════════════

// Renders the captured layer to a bitmap and either saves it or hands it to
// the share sheet; any failure is reported with a toast.
private fun capture(
    scope: CoroutineScope,
    layer: GraphicsLayer,
    r: TideReportData?,
    ctx: Context,
    rangeState: MutableState<String>,
    save: Boolean,
): Job = scope.launch {
    // Rendering the bitmap and the save or share call both run inside `runCatching`, so a throw
    // from either ends up in the error toast below instead of escaping the coroutine.
    val result = runCatching {
        val bitmap = layer.toImageBitmap()
        // The report's own range wins, and `rangeState` is used only while the report is null; for
        // example, a range of "week" gives "tide-report-week".
        val name = "tide-report-" + (r?.range ?: rangeState.value)
        if (save) {
            CardShare.save(ctx, bitmap, name)
        } else {
            CardShare.share(ctx, bitmap, name)
        }
    }
    // Only a successful save shows a confirmation toast; a successful share shows none.
    if (result.isSuccess && save) {
        toast(ctx, "Saved to Pictures/Ripple")
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        toast(ctx, error.message ?: "Couldn't make the picture")
    }
}

// Moves the pager by [by] pages, clamped to the deck; jumps instead of
// animating when motion is reduced.
fun go(pager: PagerState, scope: CoroutineScope, reduce: Boolean, by: Int) {
    val current = pager.currentPage
    // Clamping keeps the target inside the deck. With 5 pages and current 4, `by` = +1 gives 4, so
    // no coroutine is launched.
    val to = (by + current).coerceIn(0, pager.pageCount - 1)
    if (to != current) {
        scope.launch {
            if (reduce) {
                pager.scrollToPage(to)
            } else {
                pager.animateScrollToPage(to)
            }
        }
    }
}

/**
 * Starts the range at "week".
 */
private fun weekRangeState(): MutableState<String> = mutableStateOf("week")

// Backdrop of the report: the animated sea in the brand's colours.
private fun DrawScope.drawSea(brand: Brand, time: State<Float>) {
    sea(brand.deep, brand.vivid, time.value)
}

// Gentle breathing scale while [pulsing] is on.
private fun GraphicsLayerScope.pulse(time: State<Float>, pulsing: MutableState<Boolean>) {
    if (pulsing.value) {
        // The sine keeps the scale between 0.96 and 1.04, and one full breath takes 2π/2.2 ≈ 2.86
        // units of `time`.
        val scale = sin(time.value * 2.2f) * 0.04f + 1f
        scaleX = scale
        scaleY = scale
    }
}

// One progress segment: earlier pages are full, the current one fills with
// [progress] (or at once when motion is reduced), later ones stay empty.
private fun DrawScope.drawSegment(
    data: TideReportData?,
    index: Int,
    current: Int,
    reduce: Boolean,
    progress: Animatable<Float, AnimationVector1D>,
) {
    // With no data, every segment stays empty whatever `current` is.
    var fill = 0f
    if (data != null) {
        if (index < current) {
            fill = 1f
        } else if (index == current) {
            fill = if (reduce) 1f else progress.value
        }
    }
    // A corner radius of half the height gives pill ends. Width scales with fill, so a 40px
    // segment at 0.5 draws 20px.
    val radius = size.height / 2
    drawRoundRect(
        White,
        size = Size(size.width * fill, size.height),
        cornerRadius = CornerRadius(radius, radius),
    )
}

// ═══════════════════════════════════════════════════════════════════════════
// TIME OF DAY — when your audience is awake
// ═══════════════════════════════════════════════════════════════════════════

@Composable
fun ColumnScope.Time(data: TideReportData, active: Boolean, reduce: Boolean) {
    val ctx = LocalContext.current
    // A null peak hour changes the kicker to "Your best day" and drops both the headline and the
    // dial.
    val h = data.peakHour

    // Each `Rise` gets a larger second argument (0, 100, 250, 500) in the order its piece appears
    // down the page.
    Rise(active, 0, reduce) {
        Kicker(if (h == null) "Your best day" else hourMood(h))
    }
    Spacer(Modifier.height(8.dp))
    if (h != null) {
        Rise(active, 100, reduce) {
            Headline("Your audience is most awake around " + hourText(ctx, h))
        }
        Spacer(Modifier.height(20.dp))
        Box(Modifier.fillMaxWidth(1f)) {
            Rise(active, 250, reduce) {
                HourDial(h, active, reduce, hourText(ctx, h))
            }
        }
    }
    val bestDay = data.bestDay
    if (bestDay != null) {
        // The best-day card appears only when `bestDay` is present; its pair splits into the day
        // and its view count.
        val (day, views) = bestDay
        Spacer(Modifier.height(20.dp))
        Rise(active, 500, reduce) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .glassCard()
                    .padding(16.dp),
            ) {
                val t = MaterialTheme.typography
                Text("Biggest day", color = Dim, style = t.labelLarge)
                Text(
                    dayText(day),
                    color = White,
                    style = t.titleLarge.copy(fontWeight = FontWeight.Bold),
                )
                Text(Fmt.count(views, "view"), color = Dim, style = t.bodyLarge)
            }
        }
    }
}
