/*
 * The app's two drawn pieces of artwork. RippleArt is the mark: a drop over three rings
 * spreading on the water. WaveBand is a banner in the active brand's colours with rolling waves
 * along its lower edge, used behind the sign-in header and for missing profile and Pool
 * banners. Both are drawn from fractions of their canvas, so they scale to any size; both are
 * static, so they cost nothing after the first frame.
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.dranevia.social.ui.theme.Brand
import com.dranevia.social.ui.theme.LocalBrand
import kotlin.math.PI
import kotlin.math.sin

/** The Ripple mark in [color] (the brand's vivid colour by default), fitted to [modifier]. */
@Composable
fun RippleArt(modifier: Modifier = Modifier, color: Color = LocalBrand.current.vivid) {
    Canvas(modifier.semantics { contentDescription = "Ripple" }) { drawRippleArt(color) }
}

/** A brand-coloured banner with waves along the bottom; decorative, so it has no label. */
@Composable
fun WaveBand(modifier: Modifier = Modifier) {
    val brand = LocalBrand.current
    Canvas(modifier) { drawBrand(brand) }
}

/**
 * Rings centred low in the canvas, outer ones fainter, and a drop above them. For a 110 x 72
 * canvas the outer ring spans 106 x 39 and the drop is about 27 tall.
 */
private fun DrawScope.drawRippleArt(color: Color) {
    val w = size.width
    val h = size.height
    val c = Offset(w * 0.5f, h * 0.72f)
    val stroke = Stroke(width = h * 0.06f)
    // (horizontal radius, vertical radius, alpha) from the outside in.
    listOf(
        Triple(0.48f, 0.27f, 0.35f),
        Triple(0.34f, 0.19f, 0.65f),
        Triple(0.20f, 0.11f, 1f),
    ).forEach { (rx, ry, a) ->
        drawOval(
            color.copy(alpha = color.alpha * a),
            topLeft = Offset(c.x - w * rx, c.y - h * ry),
            size = Size(w * rx * 2, h * ry * 2),
            style = stroke,
        )
    }
    // The drop: a point at the top widening into a round bottom that sits just above the rings.
    val r = h * 0.13f
    val bottom = h * 0.50f
    val top = h * 0.06f
    val drop = Path().apply {
        moveTo(c.x, top)
        cubicTo(c.x + r * 0.35f, top + r * 1.1f, c.x + r, bottom - r * 1.4f, c.x + r, bottom - r)
        cubicTo(c.x + r, bottom - r * 0.45f, c.x + r * 0.55f, bottom, c.x, bottom)
        cubicTo(c.x - r * 0.55f, bottom, c.x - r, bottom - r * 0.45f, c.x - r, bottom - r)
        cubicTo(c.x - r, bottom - r * 1.4f, c.x - r * 0.35f, top + r * 1.1f, c.x, top)
        close()
    }
    drawPath(drop, color)
}

/**
 * Deep-to-vivid diagonal fill, then three soft waves rising toward the bottom edge and a light
 * crest line on the front one.
 */
private fun DrawScope.drawBrand(brand: Brand) {
    val w = size.width
    val h = size.height
    drawRect(Brush.linearGradient(listOf(brand.deep, brand.vivid), start = Offset.Zero, end = Offset(w, h)))
    // (baseline as a share of the height, amplitude, waves across, phase, alpha), back to front.
    listOf(
        Wave(0.58f, 0.07f, 1.2f, 0.0f, 0.10f),
        Wave(0.70f, 0.06f, 1.6f, 0.9f, 0.14f),
        Wave(0.82f, 0.05f, 2.0f, 2.1f, 0.20f),
    ).forEach { wave ->
        drawPath(wavePath(wave, w, h, closed = true), brand.ice.copy(alpha = wave.alpha))
    }
    val front = Wave(0.82f, 0.05f, 2.0f, 2.1f, 0f)
    drawPath(wavePath(front, w, h, closed = false), brand.light.copy(alpha = 0.55f), style = Stroke(width = h * 0.012f + 1f))
}

private class Wave(val base: Float, val amp: Float, val count: Float, val phase: Float, val alpha: Float)

/** A sine line across the width; [closed] also runs it down to the bottom corners for a fill. */
private fun wavePath(wave: Wave, w: Float, h: Float, closed: Boolean): Path = Path().apply {
    val steps = 48
    for (i in 0..steps) {
        val x = w * i / steps
        val y = h * (wave.base + wave.amp * sin(2 * PI * wave.count * i / steps + wave.phase).toFloat())
        if (i == 0) moveTo(x, y) else lineTo(x, y)
    }
    if (closed) {
        lineTo(w, h)
        lineTo(0f, h)
        close()
    }
}
