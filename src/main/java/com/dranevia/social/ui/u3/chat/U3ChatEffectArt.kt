/*
 * Draws five chat effects frame by frame onto a DrawScope. Each is driven by a progress value and
 * an intensity multiplier that goes into every colour drawn. particles() builds a seeded list once
 * per effect. bubbles, confetti and fireworks then read that list on every frame and derive each
 * piece's position from progress alone, so no state is kept between frames. ping and waves need no
 * list. The two palettes are read only while particles are built, and two private easing curves
 * shape the timing. (The Kotlin form of U3ChatEffectArtKt.java, which stays out of the build.)
 */
@file:JvmName("U3ChatEffectArtKt")

package com.dranevia.social.ui.u3.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

/** Confetti palette; particles() picks from it with a random index bounded by its size. */
private val CONFETTI = listOf(0xFFFF5C8A, 0xFFFFD166, 0xFF5CE1A6, 0xFF4FB3FF, 0xFF8A7CFF, 0xFFFF8C42).map { Color(it) }
private val FIREWORK = listOf(0xFFFFE066, 0xFFFF6B9A, 0xFF7CF5FF, 0xFFA6FF7C, 0xFFFFA94D).map { Color(it) }
private const val TAU = 2 * PI.toFloat()

/** Rising bubbles: each drifts up with a slow sine wobble. */
internal fun bubbles(ds: DrawScope, progress: Float, intensity: Float, list: List<Particle>) = with(ds) {
    val w = size.width
    val h = size.height
    for (p in list) {
        // Per-particle local time starts at the particle's delay and reaches 1 when progress does.
        val ok = ((progress - p.delay) / (1f - p.delay)).coerceIn(0f, 1f)
        if (ok <= 0f) continue
        val radius = p.r.dp.toPx()
        // Starts just below the bottom edge and rises past the top when vy·ok·1.25 reaches 1.
        val risen = h + radius - (radius * 3 + h) * (p.vy * ok) * 1.25f
        val x = w * p.x + sin((ok * 3f + p.spin) * TAU) * 14.dp.toPx()
        val center = Offset(x, risen)
        drawCircle(Color(0xFF9EE7FF).copy(alpha = 0.18f * intensity), radius, center)
        drawCircle(Color.White.copy(alpha = 0.75f * intensity), radius, center, style = Stroke(1.6.dp.toPx()))
        drawCircle(Color.White.copy(alpha = 0.9f * intensity), radius * 0.22f, Offset(x - radius * 0.38f, risen - radius * 0.38f))
    }
}

/** Falling confetti: each piece tumbles down with its own spin, sway, and flip. */
internal fun confetti(ds: DrawScope, progress: Float, intensity: Float, list: List<Particle>) = with(ds) {
    val w = size.width
    val h = size.height
    for (p in list) {
        // Local time runs 2.2 times faster than progress.
        val ok = (progress * 2.2f - p.delay).coerceAtLeast(0f)
        if (ok <= 0f) continue
        val fall = (p.y + p.vy * ok + 0.22f * ok * ok) * h
        // Pieces more than 20 units past the bottom are skipped rather than drawn.
        if (fall > h + 20) continue
        // Flutter swings between −1 and 1 over three cycles, so a piece looks as if it flips.
        val flutter = cos((ok * 3f + p.spin) * TAU)
        val x = mapAndScale(p.vx, ok, p.x, w) + sin((ok * 2f + p.spin) * TAU) * 10.dp.toPx()
        val sz = p.r.dp.toPx()
        val spin = 260f * ok + 90f * p.spin
        val c = p.c.copy(alpha = intensity)
        rotate(spin, Offset(x, fall)) {
            // kind 0 is a flat strip, 1 a round dot, anything else a short streak
            when (p.k) {
                0 -> drawRect(c, Offset(x - sz * abs(flutter) / 2f, fall - 0.3f * sz), Size(max(1f, sz * abs(flutter)), 0.6f * sz))
                1 -> drawCircle(c, mapAndScale(abs(flutter), 0.6f, 0.4f, sz * 0.45f), Offset(x, fall))
                else -> drawLine(c, Offset(x - 0.6f * sz, fall), Offset(x + 0.6f * sz, fall + sz * 0.3f * flutter), 2.4.dp.toPx(), StrokeCap.Round)
            }
        }
    }
}

// (value · xOffset + yOffset) · scale
private fun mapAndScale(value: Float, xOffset: Float, yOffset: Float, scale: Float) = (value * xOffset + yOffset) * scale

// Quadratic ease-in-out.
private fun easeInOut(t: Float) = if (t < 0.5f) 2 * t * t else 1 - (-2 * t + 2).pow(2) / 2

// Cubic ease-out: most of the motion happens early.
private fun easeOut(t: Float) = 1 - (1 - t).pow(3)

/** Big bursts: a rising trail launches, then pops into expanding sparks with gravity pulling the tails down. */
internal fun fireworks(ds: DrawScope, progress: Float, intensity: Float, list: List<Particle>, seed: Long) = with(ds) {
    val w = size.width
    val h = size.height
    // Burst radius is scaled by the shorter side so that shells fit both orientations.
    val scale = min(w, h)
    list.forEachIndexed { index, p ->
        val ok = (progress - p.delay) / 0.62f
        val x = p.x * w
        val at = p.y * h
        if (ok < 0f) {
            // The launch trail runs over the 0.12 of progress just before the delay.
            val lit = (progress - (p.delay - 0.12f)) / 0.12f
            if (lit in 0f..1f) {
                val head = h - (h - at) * easeOut(lit)
                drawLine(p.c.copy(alpha = 0.9f * intensity), Offset(x, head + 26.dp.toPx()), Offset(x, head), 2.4.dp.toPx(), StrokeCap.Round)
            }
        } else if (ok <= 1f) {
            // Reseeded per shell on every frame, so each spark's jitter stays the same between frames.
            val random = Random(seed + index * 977)
            val burstT = easeOut(ok)
            if (ok < 0.18f) drawCircle(Color.White.copy(alpha = (1f - ok / 0.18f) * 0.8f * intensity), (30 * ok + 6).dp.toPx(), Offset(x, at))
            for (i in 0 until p.k) {
                val angle = (random.nextFloat() * 0.02f + i.toFloat() / p.k) * TAU
                val radius = (random.nextFloat() * 0.35f + 0.75f) * p.r * scale
                val drop = h * 0.12f
                val px = cos(angle) * radius * burstT + x
                val py = sin(angle) * radius * burstT + at + drop * ok * ok
                val tail = max(0f, burstT - 0.12f)
                val tx = tail * cos(angle) * radius + x
                val ty = drop * (ok * 0.9f).pow(2) + tail * sin(angle) * radius + at
                val fade = (1f - ok).coerceIn(0f, 1f) * intensity
                val sc = if (i % 3 == 0) Color.White else p.c
                drawLine(sc.copy(alpha = 0.6f * fade), Offset(tx, ty), Offset(px, py), 2.dp.toPx(), StrokeCap.Round)
                drawCircle(sc.copy(alpha = fade), 2.6.dp.toPx(), Offset(px, py))
            }
        }
    }
}

/** Builds an effect's particles from a fixed seed, so the same seed always gives the same particles. Unknown effects get none. */
internal fun particles(effectId: String, seed: Long): List<Particle> {
    val r = Random(seed)
    // Random calls are made in a fixed order for each piece; reordering changes what a seed produces.
    return when (effectId) {
        "confetti" -> List(150) {
            Particle(r.nextFloat(), -r.nextFloat() * 0.35f, (r.nextFloat() - 0.5f) * 0.25f, 0.15f + r.nextFloat() * 0.35f,
                5f + r.nextFloat() * 5f, CONFETTI[r.nextInt(CONFETTI.size)], 8f * r.nextFloat(), r.nextFloat() * 0.25f, r.nextInt(3))
        }
        "bubbles" -> List(46) {
            Particle(r.nextFloat(), 0f, 0f, r.nextFloat() * 0.6f + 0.7f, r.nextFloat() * 18f + 6f, Color.White, r.nextFloat(), r.nextFloat() * 0.35f, 0)
        }
        // Shell delays are fixed at 0, 0.17, 0.34 and 0.51.
        "fireworks" -> List(4) { i ->
            Particle(r.nextFloat() * 0.6f + 0.2f, 0.14f + r.nextFloat() * 0.34f, 0f, 0f, 0.28f + r.nextFloat() * 0.16f,
                FIREWORK[(i + r.nextInt(5)) % FIREWORK.size], r.nextFloat(), i * 0.17f, 34 + r.nextInt(10))
        }
        else -> emptyList()
    }
}

/** Rings of light: a soft centre glow, four expanding rings fading as they grow, and a centre dot that fades out over the second half. */
internal fun ping(ds: DrawScope, progress: Float, intensity: Float) = with(ds) {
    val center = Offset(size.width / 2, size.height / 2)
    // Ring reach is 0.6 of the diagonal, which passes the corners.
    val reach = hypot(size.width, size.height) * 0.6f
    val glow = Color(0xFF3FD0EA)
    drawCircle(Brush.radialGradient(listOf(glow.copy(alpha = 0.45f * intensity * (1f - progress)), Color.Transparent), center, 120.dp.toPx()), 120.dp.toPx(), center)
    for (i in 0 until 4) {
        val wave = (progress - i * 0.14f) / 0.6f
        if (wave !in 0f..1f) continue
        drawCircle(glow.copy(alpha = (1f - wave) * 0.75f * intensity), easeOut(wave) * reach, center, style = Stroke((5f - wave * 3.5f).dp.toPx()))
    }
    drawCircle(Color.White.copy(alpha = 0.9f * intensity * (if (progress < 0.5f) 1f else (1f - progress) * 2f)), 7.dp.toPx(), center)
}

/** Drifting ribbons: three sine sheets sweep across the surface in staggered bands, each edged with a thin light line. */
internal fun waves(ds: DrawScope, progress: Float, intensity: Float) = with(ds) {
    val w = size.width
    val h = size.height
    // Each band is (start, colour, alpha); its position also sets its gap, amplitude, wavelength, phase and line width.
    listOf(Triple(0f, Color(0xFF1494B8), 0.34f), Triple(0.08f, Color(0xFF4FC3E8), 0.28f), Triple(0.16f, Color(0xFFA8ECFF), 0.24f))
        .forEachIndexed { band, (start, color, alpha) ->
            val curve = easeInOut(((progress - start) / 0.84f).coerceIn(0f, 1f))
            // The front edge sweeps from −0.5·w to 1.6·w.
            val x0 = curve * 2.1f * w - 0.5f * w
            val lead = x0 - (0.55f - band * 0.1f) * w
            val amp = mapAndScale(band.toFloat(), 0.3f, 1f, 22.dp.toPx())
            val length = h / (2.4f + band)
            val phase = band * 1f + 6f * progress
            fun front(path: Path) {
                for (yi in 0..40) {
                    val y = yi * h / 40
                    val px = sin((y / length) * TAU + phase) * amp + x0
                    if (yi == 0) path.moveTo(px, y) else path.lineTo(px, y)
                }
            }
            val sea = Path()
            front(sea)
            // The back edge is traced bottom-up with 0.6 of the amplitude and a 1.3 phase shift.
            for (yi in 40 downTo 0) {
                val y = yi * h / 40
                sea.lineTo(0.6f * amp * sin((y / length) * TAU + phase + 1.3f) + lead, y)
            }
            sea.close()
            drawPath(sea, Brush.horizontalGradient(listOf(color.copy(alpha = 0f), color.copy(alpha = alpha * intensity)), lead, x0))
            val line = Path()
            front(line)
            drawPath(line, Color.White.copy(alpha = 0.55f * intensity), style = Stroke(3.dp.toPx() - 0.6f * band, cap = StrokeCap.Round))
        }
}
