/*
 * Paints five animated conversation backdrops into a Compose DrawScope and holds fixed gradient
 * and solid palettes. draw turns the clock into a phase and hands it to one private scene painter,
 * or returns false so the caller can paint something else; isU3 answers the same membership
 * question ahead of time. Each painter fills the canvas, then layers translucent shapes placed by
 * a fixed-seed Random, so only the phase moves them. Nothing is kept between calls.
 */
package com.dranevia.social.ui.u3.chat

import com.dranevia.social.ui.custom.mapAndScale

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.dranevia.social.data.ChatWallpaper
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/**
 * Conversation wallpapers — five animated ambients plus pickable gradient and
 * solid themes. Each scene is drawn from a single time value, and every scene
 * seeds its own [Random] with a fixed value, so the layout is the same on every frame.
 */
object U3Walls {

    /** The wallpapers this scheme implements — routed to [draw]. */
    private val mine = setOf(
        ChatWallpaper.Kelp,
        ChatWallpaper.Jellies,
        ChatWallpaper.PolarLights,
        ChatWallpaper.Rain,
        ChatWallpaper.Plankton,
    )

    private val TAU = (Math.PI * 2).toFloat()

    /**
     * Paint the active wallpaper as a full-bleed layer. Returns false when the
     * wallpaper is not one of this scheme's. [time] is divided by 14 to get the
     * scene phase; [dark] selects each scene's alternative alpha values.
     */
    fun draw(
        ds: DrawScope, w: ChatWallpaper,
        linen: Color, deep: Color, biolum: Color, ink: Color,
        dark: Boolean, time: Float,
    ): Boolean {
        // One unit of phase is 14 units of time: at time 7 the phase is 0.5, halfway through any
        // motion that cycles once per phase unit.
        val t = time / 14f
        // Any other wallpaper returns false before anything is painted.
        when (w) {
            ChatWallpaper.PolarLights -> drawAurora(ds, linen, deep, biolum, dark, phase = t)
            ChatWallpaper.Jellies -> drawJellies(ds, linen, biolum, dark, phase = t)
            ChatWallpaper.Kelp -> drawKelp(ds, linen, deep, dark, phase = t)
            ChatWallpaper.Plankton -> drawPlankton(ds, linen, ink, biolum, dark, phase = t)
            ChatWallpaper.Rain -> drawRain(ds, linen, biolum, dark, phase = t)
            else -> return false
        }
        return true
    }

    /** Whether [w] is one of the wallpapers drawn by this scheme. */
    fun isU3(w: ChatWallpaper): Boolean = mine.contains(w)

    // ── 1 Aurora (PolarLights) ────────────────────────────────────────────────
    private fun drawAurora(ds: DrawScope, linen: Color, deep: Color, biolum: Color, dark: Boolean, phase: Float) {
        ds.drawRect(linen)
        val w = ds.size.width; val h = ds.size.height
        val alpha = if (dark) 0.22f else 0.12f
        val bands = listOf(Color(0xFF5CE1A6), deep, biolum)
        bands.forEachIndexed { i, rgb ->
            val f = i.toFloat()
            val base = mapAndScale(f, 0.1f, 0.18f, h)
            val path = androidx.compose.ui.graphics.Path().apply {
                moveTo(0f, base)
                var x = 0f
                // x is a float sum of w/30 steps, so the last sample may fall just short of w; the
                // lineTo below reaches the right edge.
                while (x <= w) {
                    // The crest swings 5% of the height, spans 1.3 cycles across the width and
                    // shifts one full cycle per phase unit.
                    val wave = sin(x / w * TAU * 1.3f + phase * TAU + f) * h * 0.05f
                    lineTo(x, base + wave)
                    x += w / 30f
                }
                // Closing 22% of the height below the baseline gives each ribbon a filled body
                // under its wavy top.
                lineTo(w, base + h * 0.22f)
                lineTo(0f, base + h * 0.22f)
                close()
            }
            ds.drawPath(
                path,
                Brush.verticalGradient(
                    listOf(rgb.copy(alpha = alpha), Color.Transparent),
                    startY = base - h * 0.05f,
                    endY = base + h * 0.22f,
                ),
            )
        }
    }

    // ── 2 Jellies (Jellies) ───────────────────────────────────────────────────
    private fun drawJellies(ds: DrawScope, linen: Color, biolum: Color, dark: Boolean, phase: Float) {
        ds.drawRect(linen)
        val w = ds.size.width; val h = ds.size.height
        // Each jelly draws x, speed, size and start offset in this order every frame; adding or
        // reordering a draw reshuffles every later jelly.
        val r = Random(13)
        repeat(7) {
            val x0 = r.nextFloat() * w
            val speed = 0.6f + r.nextFloat() * 0.6f
            val size = 26f + r.nextFloat() * 30f
            // Vertical position wraps around as the phase advances.
            val y = mapAndScale(4f, size, h, ((r.nextFloat() - speed * phase) % 1f + 1f) % 1f)
            val d = 2 * size
            val top = y - d
            val wob = sin(TAU * phase * 6 + it) * 0.12f + 1f
            val skin = biolum.copy(alpha = if (dark) 0.16f else 0.18f)
            // A 180° sweep from 180° paints only the upper half of an oval centred at top, so the
            // bell rises one size above top.
            ds.drawArc(skin, 180f, 180f, useCenter = true,
                topLeft = Offset(x0 - size * wob, top - size), size = Size(wob * d, d))
            // Trailing tentacles.
            repeat(4) { t ->
                val tx = t * size * 0.4f + (x0 - size * 0.6f)
                // Four tentacles run from 0.6 size left of x0 to 0.6 size right, each eight
                // segments reaching 1.76 sizes down and swaying up to 5px.
                val path = androidx.compose.ui.graphics.Path().apply {
                    moveTo(tx, top)
                    for (s in 1..8) {
                        val ty = s * size * 0.22f + top
                        val off = sin(0.8f * s + TAU * phase * 3 + t) * 5f
                        lineTo(off + tx, ty)
                    }
                }
                ds.drawPath(path, skin, style = Stroke(width = 2.5f))
            }
        }
    }

    // ── 3 Kelp (Kelp) ─────────────────────────────────────────────────────────
    private fun drawKelp(ds: DrawScope, linen: Color, deep: Color, dark: Boolean, phase: Float) {
        ds.drawRect(linen)
        val w = ds.size.width; val h = ds.size.height
        val seaweed = Color(0xFF3E8E5A)
        val a = seaweed.copy(alpha = if (dark) 0.16f else 0.13f)
        // Each strand takes three draws before its path and one for stroke width after, all from
        // seed 5, so the strands keep their places.
        val r = Random(5)
        repeat(9) {
            // Strands sit at the centres of nine equal columns, jittered up to 20px; tops fall
            // between 15% and 50% of the height.
            val x = (it + 0.5f) / 9f * w + (r.nextFloat() - 0.5f) * 40f
            val top = h * (0.15f + r.nextFloat() * 0.35f)
            val phaseOff = r.nextFloat() * TAU
            val path = androidx.compose.ui.graphics.Path().apply {
                moveTo(x, h)
                val steps = 24
                for (s in 1..steps) {
                    val y = h - (h - top) * s / steps
                    // Sway scales with s/steps, so the root stays put and the tip moves the full
                    // 18px.
                    val sway = sin(phase * TAU + phaseOff + s * 0.25f) * 18f * (s / steps.toFloat())
                    lineTo(x + sway, y)
                }
            }
            ds.drawPath(path, a, style = Stroke(width = 10f + r.nextFloat() * 8f))
        }
        // Depth haze fading out towards mid-height.
        ds.drawRect(
            Brush.verticalGradient(listOf(deep.copy(alpha = if (dark) 0.1f else 0.06f), Color.Transparent),
                startY = 0f, endY = h * 0.5f),
        )
    }

    // ── 4 Plankton (Plankton) ─────────────────────────────────────────────────
    private fun drawPlankton(ds: DrawScope, linen: Color, ink: Color, biolum: Color, dark: Boolean, phase: Float) {
        ds.drawRect(Brush.verticalGradient(
            listOf(linen, ink.copy(alpha = if (dark) 0.8f else 0.25f))))
        val w = ds.size.width; val h = ds.size.height
        val r = Random(31)
        repeat(60) {
            val x0 = r.nextFloat() * w
            val y0 = r.nextFloat() * h
            val dx = sin(phase * TAU + it) * 10f
            val dy = cos(phase * TAU * 0.5f + it) * 8f
            // This random draw happens every frame in a fixed order after x0 and y0; pulse stays
            // within 0.4..1.0 because the inner term spans 0..1.
            val pulse = 0.4f + 0.6f * (0.5f + 0.5f * sin(phase * TAU * (1 + r.nextFloat() * 2) + it))
            val col = if (it % 3 == 0) Color(0xFF7CF5FF) else biolum
            ds.drawCircle(
                color = col.copy(alpha = (if (dark) 0.35f else 0.22f) * pulse),
                radius = 2f + r.nextFloat() * 3f,
                center = Offset(x0 + dx, y0 + dy),
            )
        }
    }

    // ── 5 Rain (Rain) ─────────────────────────────────────────────────────────
    private fun drawRain(ds: DrawScope, linen: Color, biolum: Color, dark: Boolean, phase: Float) {
        ds.drawRect(linen)
        val w = ds.size.width; val h = ds.size.height
        val stroke = biolum.copy(alpha = if (dark) 0.16f else 0.20f)
        val r = Random(21)
        repeat(18) {
            val x0 = r.nextFloat() * w
            val y0 = r.nextFloat() * h
            // Three cycles per unit of phase; each drop leaves a second, delayed outline.
            val prog = (phase * 3f + r.nextFloat()) % 1f
            repeat(2) { k ->
                val pp = prog - k * 0.25f
                // The delayed ring lags a quarter cycle and is skipped while its progress is
                // negative: at prog 0.5 the rings are 60×22 and 30×11, at half and three-quarter
                // alpha.
                if (pp in 0f..1f) {
                    val p = pp
                    // The rectangle stays centred on the drop while growing to 120×44 and fading
                    // out as p reaches 1.
                    ds.drawRect(
                        color = stroke.copy(alpha = stroke.alpha * (1f - p)),
                        topLeft = Offset(x0 - 60f * p, y0 - 22f * p),
                        size = Size(120f * p, 44f * p),
                        style = Stroke(width = 2f),
                    )
                }
            }
        }
    }

    /** Named two-colour conversation gradients (ARGB). */
    val GRADIENTS: List<Pair<String, Pair<Int, Int>>> = listOf(
        "Lagoon" to (0xFF0E7490L.toInt() to 0xFF22D3EEL.toInt()),
        "Deep sea" to (0xFF020617L.toInt() to 0xFF1E3A8AL.toInt()),
        "Sunset tide" to (0xFFFB7185L.toInt() to 0xFFF59E0BL.toInt()),
        "Seafoam" to (0xFFCCFBF1L.toInt() to 0xFF5EEAD4L.toInt()),
        "Coral" to (0xFFFFA69EL.toInt() to 0xFFFF686BL.toInt()),
        "Kelp" to (0xFF14532DL.toInt() to 0xFF65A30DL.toInt()),
    )

    /** Plain conversation background colours (ARGB). */
    val SOLIDS: List<Int> = listOf(
        0xFF0B1A2EL.toInt(), 0xFF0E3A5BL.toInt(), 0xFF14506EL.toInt(), 0xFF1C6E7DL.toInt(),
        0xFF2E8B57L.toInt(), 0xFFE8F1F8L.toInt(), 0xFFF4EDE1L.toInt(), 0xFFFFE3ECL.toInt(),
        0xFF2B2D42L.toInt(), 0xFF000000L.toInt(),
    )
}
