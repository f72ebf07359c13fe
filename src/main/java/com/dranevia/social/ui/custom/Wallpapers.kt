/*
 * Draws the animated chat wallpapers as plain shapes on a Compose canvas, tinted from the current
 * brand colours and the dark-mode flag. U2AnimatedWallpaper owns a seconds clock that a frame loop
 * advances. Its Canvas passes that clock to drawWallpaperCanvas, which fills the background and
 * then picks one pattern painter. Wallpapers without a painter here go to U3Walls. Each painter
 * rebuilds its whole frame from the time value alone and keeps no state between frames.
 */
package com.dranevia.social.ui.custom

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.dranevia.social.data.ChatWallpaper
import com.dranevia.social.ui.theme.Brand
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.u3.chat.U3Walls
import kotlinx.coroutines.delay
import java.util.Random
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The U2 animated, code-drawn chat wallpapers (see [ChatWallpaper]), all
 * plain [DrawScope] draw ops.
 *
 * [time] is a never-resetting animation clock in seconds.
 */
private fun DrawScope.drawCurrents(time: Float, brand: Brand, dark: Boolean) {
    val w = size.width
    val h = size.height
    // Dark themes get a slightly stronger alpha so the faint strokes stay visible on a dark
    // background.
    val color = brand.vivid.copy(alpha = if (dark) 0.09f else 0.07f)
    var i = 0
    var baseY = 30f
    // Lines are spaced 84 px apart from y = 30 and continue until the base passes h + 40, so the
    // bottom edge is still covered when a wave dips.
    while (baseY < h + 40f) {
        // The i * 0.9 term keeps neighbouring lines out of step. The second term adds the
        // time-driven drift, chosen by i % 3.
        val phase = i * 0.9f + mapAndScale((i % 3).toFloat(), 0.15f, 0.6f, time)
        val path = Path().apply {
            moveTo(0f, baseY)
            var x = 0f
            while (x <= w) {
                // The wave is sampled every 12 px with an amplitude of 14 px and a horizontal
                // period of 70·2π px.
                lineTo(x, baseY + 14f * sin(x / 70f + phase))
                x += 12f
            }
        }
        drawPath(path, color, style = Stroke(width = 3f))
        baseY += 84f
        i++
    }
}

private fun DrawScope.drawRising(seed: Float, brand: Brand, dark: Boolean) {
    val w = size.width
    val h = size.height
    val color = brand.light.copy(alpha = if (dark) 0.12f else 0.2f)
    // The fixed seed gives the same 42 bubbles with the same size, speed and start on every frame,
    // so only the seed argument moves them.
    val rnd = Random(11)
    repeat(42) {
        val x0 = rnd.nextFloat() * w
        val speed = 18f + rnd.nextFloat() * 40f
        val r = 4f + rnd.nextFloat() * 16f
        val offset = rnd.nextFloat()
        val travel = h + 60f
        // The value is taken modulo travel = h + 60, so y wraps between h + 30 and -30. Example: h
        // = 1000, speed = 20, seed = 10, offset = 0.5 gives (200 + 530) % 1060 = 730, so y = 300.
        val y = h + 30f - ((seed * speed + offset * travel) % travel)
        val x = x0 + sin(seed * 0.8f + x0) * 10f
        drawCircle(color, radius = r, center = Offset(x, y), style = Stroke(width = 2f))
    }
}

private fun DrawScope.drawAurora(time: Float, brand: Brand, dark: Boolean) {
    val w = size.width
    val h = size.height
    val band = if (dark) 0.22f else 0.12f
    // Both sway values are mapped from [-1, 1] into [0, 1], so offsets scaled by w stay inside the
    // canvas width.
    val sway1 = (sin(time * 0.25f) + 1f) / 2f
    val sway2 = (cos(time * 0.18f) + 1f) / 2f
    drawRect(
        brush = Brush.linearGradient(
            colors = listOf(
                brand.vivid.copy(alpha = band),
                brand.ice.copy(alpha = band * 0.6f),
                brand.deep.copy(alpha = band),
            ),
            start = Offset(w * sway1, 0f),
            end = Offset(w * (1f - sway2), h),
        ),
    )
    // A second, radial glow is drawn over the linear gradient. It fades to full transparency at
    // 0.8 × width from a centre that drifts with the sway values.
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(brand.light.copy(alpha = band), brand.light.copy(alpha = 0f)),
            center = Offset(
                mapAndScale(sway2, 0.6f, 0.2f, w),
                h * (0.25f + 0.3f * sway1),
            ),
            radius = w * 0.8f,
        ),
    )
}

private fun DrawScope.drawCaustics(time: Float, brand: Brand, dark: Boolean) {
    val w = size.width
    val h = size.height
    val color = brand.ice.copy(alpha = if (dark) 0.08f else 0.22f)
    var row = 0
    var y = 0f
    // The 120 px grid runs one cell past each edge, because each ring is shifted up to 18 px and
    // spans about 60 px.
    while (y < h + 120f) {
        var col = 0
        var x = 0f
        while (x < w + 120f) {
            val seed = time * 0.9f + col * 1.3f + row * 2.1f
            val arc = Path().apply {
                // Seven points are used, and the last sits at 2π like the first. Its radius
                // differs because of sin(seed + i), and close() joins the gap.
                for (i in 0..6) {
                    val a = i / 6f * 2f * PI.toFloat()
                    // The radius swings between about 40.4 and 60.4 px.
                    val rr = 50.399998f + 10f * sin(seed + i)
                    val px = x + 18f * sin(seed) + cos(a) * rr
                    val py = y + 18f * cos(seed * 0.8f) + sin(a) * rr
                    if (i == 0) moveTo(px, py) else lineTo(px, py)
                }
                close()
            }
            drawPath(arc, color, style = Stroke(width = 2.5f))
            x += 120f
            col++
        }
        y += 120f
        row++
    }
}

/** Draw one frame's worth of [wallpaper] into this scope, over [bg]. */
private fun DrawScope.drawWallpaperCanvas(
    time: Float,
    bg: Color,
    wallpaper: ChatWallpaper,
    brand: Brand,
    dark: Boolean,
) {
    // The background is painted first, so every pattern's translucent strokes blend over it.
    drawRect(bg)
    when (wallpaper) {
        ChatWallpaper.Aurora -> drawAurora(time, brand, dark)
        ChatWallpaper.Currents -> drawCurrents(time, brand, dark)
        ChatWallpaper.Rising -> drawRising(time, brand, dark)
        ChatWallpaper.Caustics -> drawCaustics(time, brand, dark)
        else -> U3Walls.draw(this, wallpaper, bg, brand.vivid, brand.light, brand.deep, dark, time)
    }
}

/** Whether [w] is one of the animated U2 or U3 wallpapers. */
fun isU2Animated(w: ChatWallpaper): Boolean =
    listOf(ChatWallpaper.Currents, ChatWallpaper.Rising, ChatWallpaper.Aurora, ChatWallpaper.Caustics).contains(w) ||
        U3Walls.isU3(w)

/** One wallpaper face: a [Canvas] driven by a single continuous time. */
@Composable
fun U2AnimatedWallpaper(w: ChatWallpaper, modifier: Modifier = Modifier) {
    val brand = LocalBrand.current
    val dark = LocalIsDark.current
    val bg = MaterialTheme.colorScheme.background
    val allowMotion = motionAllowed()

    // A never-resetting seconds clock. Only ticks when motion is allowed;
    // frozen otherwise.
    val time = remember { mutableFloatStateOf(3f) }
    // When motion is not allowed, the time stays at its last value and each pattern is drawn as a
    // still image.
    if (allowMotion) {
        LaunchedEffect(Unit) {
            // The first frame's timestamp is captured so that the clock counts from 3 seconds at
            // launch.
            val start = withFrameMillis { it }
            while (true) {
                withFrameMillis { now ->
                    time.floatValue = (now - start) / 1000f + 3f
                }
                // The delay limits clock updates to roughly thirty per second.
                delay(33)
            }
        }
    }
    // The clock is read inside the draw lambda, so each tick redraws the canvas without
    // recomposing this function.
    Canvas(modifier) { drawWallpaperCanvas(time.floatValue, bg, w, brand, dark) }
}

/** (value · a + b) · scale: a linear map used to place the drifting wallpaper shapes. */
internal fun mapAndScale(value: Float, a: Float, b: Float, scale: Float): Float = (value * a + b) * scale
