/*
 * Defines the "Crest" sticker pack, six stickers drawn in code on coordinates spanning roughly 0
 * to 100. Animated stickers receive t, which their drawing treats as a fraction of one cycle. The
 * private helpers crestAt, sparkle and wave are shared by the stickers. Each sticker builds its
 * picture by layering draw calls, so later calls cover earlier ones.
 */
package com.dranevia.social.ui.engage

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import com.dranevia.social.ui.common.drawOwnerCrest
import com.dranevia.social.ui.common.ownerBlue
import com.dranevia.social.ui.common.ownerCyan
import com.dranevia.social.ui.common.ownerNavy
import com.dranevia.social.ui.home.HomeHelpers
import com.dranevia.social.ui.stickers.art.stickerPack
import kotlin.math.cos
import kotlin.math.sin

/**
 * One full turn in radians, so t * TAU turns a cycle fraction into an angle for sin and cos.
 */
private val TAU = 6.2831855f

val OwnerStickers = stickerPack("crest", "Crest") {

    s("crown", "Crest crown", "owner crest crown king queen boss", true, 2400) { t ->
        val bob = t * TAU
        // Bob of ±2.5 units, with one up-and-down swing per cycle: at t = 0.25, sin is 1 and dy is
        // 2.5.
        val dy = sin(bob) * 2.5f
        drawCircle(
            Brush.radialGradient(
                listOf(ownerCyan.copy(alpha = 0.55f), ownerBlue.copy(alpha = 0f)),
                Offset(50f, 50f), 46f,
            ),
            46f,
            Offset(50f, 50f),
        )
        // Drawn after the glow so the crest sits on top of it.
        crestAt(50f, 50f + dy, 72f)
        // The size argument is driven by sin(bob * 2), which runs through two periods for every
        // bob of the crown.
        sparkle(80f, 20f, HomeHelpers.mapAndScale(sin(bob * 2), 0.4f, 0.6f, 6f))
    }

    s("tide_wave", "Owner's tide", "wave tide ocean hello owner", true, 1800) { t ->
        drawRoundRect(
            Brush.verticalGradient(listOf(ownerNavy, ownerBlue)),
            Offset(8f, 22f), Size(84f, 56f), CornerRadius(16f, 16f),
        )
        // Three stacked lines that roll like water — each shifted a beat.
        wave(42f, 6f, t, ownerCyan, 5f)
        // The 0.3 and 0.6 cycle offsets make each line lead the one above it by 108° of the wave.
        wave(56f, 6f, t + 0.3f, Color.White.copy(alpha = 0.85f), 4f)
        wave(68f, 4f, t + 0.6f, ownerCyan.copy(alpha = 0.7f), 3f)
        // Drawn last so the small crest overlaps the top-right corner of the pane.
        crestAt(80f, 22f, 26f)
    }

    s("approved", "Owner approved", "approved yes ok good stamp owner", false) {
        // A ringed seal with a check mark.
        drawCircle(ownerBlue, 40f, Offset(50f, 50f))
        // The white ring shares the fill's radius of 40 and outlines its edge, while the cyan ring
        // at 33 sits inside it.
        drawCircle(Color.White, 40f, Offset(50f, 50f), style = Stroke(3f))
        drawCircle(ownerCyan, 33f, Offset(50f, 50f), style = Stroke(2f))
        drawPath(
            Path().apply { moveTo(34f, 52f); lineTo(46f, 63f); lineTo(68f, 38f) },
            Color.White,
            style = Stroke(8f, cap = StrokeCap.Round),
        )
        crestAt(50f, 16f, 22f)
    }

    s("shine", "Crest shine", "shine sparkle wow star owner", true, 2000) { t ->
        // A spinning flourish of starburst rays behind the crest.
        rotate(t * 90f, Offset(50f, 50f)) {
            for (i in 0 until 8) {
                // For example, i = 2 gives a quarter turn, which points down because y grows
                // downward. Each ray runs from radius 30 to radius 44.
                val a = (i * TAU / 8)
                drawLine(
                    ownerCyan.copy(alpha = 0.7f),
                    Offset(50f + cos(a) * 30f, 50f + sin(a) * 30f),
                    Offset(50f + cos(a) * 44f, 50f + sin(a) * 44f),
                    strokeWidth = 4f, cap = StrokeCap.Round,
                )
            }
        }
        // Drawn outside the rotate block so the crest stays upright while the rays spin.
        crestAt(50f, 50f, 52f)
    }

    s("gg", "Well played", "gg good game nice win owner", false) {
        drawRoundRect(
            Brush.linearGradient(
                listOf(ownerNavy, ownerBlue, ownerCyan),
                Offset(10f, 80f), Offset(90f, 20f),
            ),
            Offset(10f, 28f), Size(80f, 44f), CornerRadius(22f, 22f),
        )
        // Two G shapes: an open arc with a crossbar each.
        for (x in listOf(36f, 64f)) {
            // The arc starts at 40° and sweeps 280°, which leaves an 80° gap around the right-hand
            // side. The arc's centre is at y = 50, and the crossbar at y = 51 reaches into that
            // gap to finish the G.
            drawArc(
                Color.White, 40f, 280f, false,
                Offset(x - 11f, 39f), Size(22f, 22f),
                style = Stroke(5f, cap = StrokeCap.Round),
            )
            drawLine(
                Color.White, Offset(x, 51f), Offset(x + 10f, 51f),
                strokeWidth = 5f, cap = StrokeCap.Round,
            )
        }
        sparkle(86f, 26f, 6f)
    }

    s("lighthouse", "Keep watch", "lighthouse watch night owner beacon", true, 3000) { t ->
        // The beam sweeps round the lamp.
        rotate(360f * t, Offset(50f, 30f)) {
            drawPath(
                Path().apply {
                    moveTo(50f, 30f); lineTo(96f, 18f); lineTo(96f, 42f); close()
                },
                Brush.horizontalGradient(
                    listOf(ownerCyan.copy(alpha = 0.7f), Color.Transparent),
                    50f, 96f,
                ),
            )
        }
        // The tower is drawn after the beam, so the beam passes behind it.
        drawPath(
            Path().apply {
                moveTo(40f, 90f); lineTo(44f, 36f); lineTo(56f, 36f); lineTo(60f, 90f); close()
            },
            Brush.verticalGradient(listOf(Color.White, ownerBlue)),
        )
        // The housing oval spans x 42–58 and y 26–36, centred on the lamp light at (50, 31).
        drawOval(ownerNavy, Offset(42f, 26f), Size(16f, 10f))
        drawCircle(ownerCyan, 4f, Offset(50f, 31f))
        // The pivot of the scale equals the crest centre, so the crest shrinks in place to a
        // height of 16 on the tower.
        scale(0.4f, 0.4f, Offset(50f, 62f)) {
            crestAt(50f, 62f, 40f)
        }
    }
}

// ─── Drawing helpers ─────────────────────────────────────────────────────

/** The owner crest centred at (cx, cy) with height [h]. */
private fun DrawScope.crestAt(cx: Float, cy: Float, h: Float) {
    // The crest is treated as square. For crestAt(50, 50, 72), the origin moves to (14, 14), the
    // top-left corner of a 72×72 box.
    val w = h
    translate(cx - w / 2, cy - h / 2) {
        drawOwnerCrest(h)
    }
}

/** A twinkle: four soft points. */
private fun DrawScope.sparkle(cx: Float, cy: Float, size: Float, color: Color = Color.White) {
    // Each curve uses the centre as its control point, which pulls the sides inward into a
    // four-pointed star. Here size is the distance from the centre to each tip.
    drawPath(Path().apply {
        moveTo(cx, cy - size)
        quadraticBezierTo(cx, cy, cx + size, cy)
        quadraticBezierTo(cx, cy, cx, cy + size)
        quadraticBezierTo(cx, cy, cx - size, cy)
        quadraticBezierTo(cx, cy, cx, cy - size)
        close()
    }, color)
}

/** One rolling wave line across the pane. [phase] is in cycles (t space). */
private fun DrawScope.wave(y: Float, amp: Float, phase: Float, color: Color, width: Float) {
    val path = Path()
    var first = true
    var x = 8f
    // Samples x = 8, 11, …, 92, which gives 29 points across the 84-unit pane. Over that width, (x
    // / 84) * TAU * 1.5 makes 1.5 wavelengths.
    while (x <= 92f) {
        val yy = y + sin(phase * TAU + (x / 84f) * TAU * 1.5f) * amp
        // The first point uses moveTo so the path does not begin with a line drawn from the
        // origin.
        if (first) { path.moveTo(x, yy); first = false } else path.lineTo(x, yy)
        x += 3f
    }
    drawPath(path, color, style = Stroke(width, cap = StrokeCap.Round))
}
