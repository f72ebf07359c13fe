/*
 * Defines a twelve-sticker pack starring Pip, each sticker a lambda of Compose DrawScope calls on
 * a shared canvas roughly 100 units square. Most stickers draw props first, then pipBody, then
 * pipFace, then anything that must sit on top, so call order alone decides what overlaps what. The
 * three stickers given extra arguments also receive a loop value t, which drives phase math for
 * rings, hearts and the waving arm. pipBody and pipFace take the same dy offset, so passing one
 * value to both moves face and body together. Arms, thumb and body share the PipTop/PipBottom
 * gradient.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.dranevia.social.ui.home.HomeHelpers

/**
 * SONAR — Pip, a small round creature with an antenna, in twelve stickers.
 */

private val PipTop = Color(0xFF6FE3F2)
/**
 * PipTop and PipBottom color the body, arms and thumbs-up fist, so changing either recolors all of
 * them together.
 */
private val PipBottom = Color(0xFF1494B8)
private val Tip = Color(0xFFFF6B6B)

val SonarPack: StickerPack = stickerPack("sonar", "Sonar") {
    s("ping", "Pip pings", "ping sonar hello anyone there signal hey", true, 1600) { t ->
        // Three rings expanding from the antenna tip, evenly spaced in phase.
        for (i in 0 until 3) {
            // Adding i/3 staggers the rings by a third of the loop; for example, at t = 0.5 ring 2
            // has phase (0.667 + 0.5) % 1 = 0.167.
            val phase = (i / 3f + t) % 1f
            // Radius runs from 6 to 36 as phase goes from 0 to 1, while alpha falls to 0, so each
            // ring fades out at its widest.
            val radius = 30f * phase + 6f
            glow {
                drawCircle(
                    Color(0xFF6FE3F2).copy(alpha = (1f - phase) * 0.9f),
                    radius,
                    Offset(50f, 15f),
                    style = Stroke(2.6f),
                )
            }
        }
        // pipBody draws the tip glow only when tipGlow is above 0.
        pipBody(tipGlow = wave(t) * 0.5f + 0.5f)
        // Blinks once near the end of the loop.
        pipFace(Face.Happy, blink = if (t in 0.8f..0.86f) 1f else 0f)
    }
    s("hearts", "Pip in love", "love hearts pip cute adore miss you xoxo", true, 2400) { t ->
        for (i in 0 until 3) {
            // Each heart rises from y = 60 to y = 14 over one phase, and its alpha drops from 1 to
            // 0.3.
            val phase = (i / 3f + t) % 1f
            // The x list is indexed by i, so it must have as many entries as the loop runs.
            heart(
                listOf(20f, 82f, 70f)[i] + wave(phase, 1f) * 3f,
                60f - 46f * phase,
                HomeHelpers.blend(1f, phase, 3f, 4f),
                Color(0xFFFF4D6D).copy(alpha = 1f - phase * 0.7f),
                1.6f,
            )
        }
        // The body is drawn after the floating hearts, so the heart starting at x = 70 passes
        // behind it.
        pipBody()
        pipFace(Face.Closed)
        heart(50f, 76f, 7f)
    }
    s("wave", "Pip waves", "wave hi hello hey greeting pip", true, 1200) { t ->
        pipBody()
        pipFace(Face.Happy)
        // The arm is drawn after the face, so it stays on top while its angle swings around -55
        // degrees.
        arm(1f, wave(t) * 22f - 55f, 54f)
        ticks(84f, 34f, 4f, 9f, -80f, -20f, 3)
    }
    s("hello", "Pip says hi", "hi hello hey greeting new chat pip") {
        // The bubble is drawn first; with cx 74, w 30 and h 18, its tail tip lands at (63.8, 34),
        // just below the body's top at y = 30.
        speech("hi!", 74f, 18f, 30f, 18f)
        pipBody()
        pipFace(Face.Happy)
        arm(-1f, 215f, 56f)
    }
    s("goodnight", "Goodnight, Pip", "goodnight night sleep bed tired moon zzz pip") {
        // Crescent moon.
        shape(
            pathOf {
                moveTo(80f, 8f)
                cubicTo(64f, 10f, 62f, 34f, 82f, 38f)
                cubicTo(72f, 42f, 56f, 32f, 60f, 18f)
                cubicTo(62f, 10f, 72f, 6f, 80f, 8f)
                close()
            },
            vgrad(Color(0xFFFFF3A6), Color(0xFFFFD34D), 6f, 40f),
            2f,
        )
        // Both calls get dy = 4, which lowers the whole of Pip by 4 units while keeping the face
        // on the body.
        pipBody(4f)
        pipFace(Face.Sleepy, 4f)
        zee(18f, 30f, 3.4f)
        zee(10f, 18f, 2.6f)
    }
    s("thumbs_up", "Pip approves", "thumbs up like good nice yes approve agree pip") {
        pipBody()
        pipFace(Face.Wink)
        // The thumb is drawn before the fist, so the fist hides the thumb's lower end.
        val thumb = pathOf { addRoundRect(RoundRect(70f, 50f, 80f, 64f, 5f, 5f)) }
        shape(thumb, vgrad(PipTop.lighten(0.2f), PipTop, 50f, 64f), 2.2f)
        shape(pathOf { addRoundRect(RoundRect(66f, 60f, 88f, 78f, 7f, 7f)) }, vgrad(PipTop, PipBottom, 60f, 78f), 2.4f)
        // Finger creases on the fist.
        for (y in listOf(66f, 71.5f)) {
            line(Ink, 78f, y, 86f, y, 1.6f)
        }
        sparkle(90f, 40f, 4f)
    }
    s("love", "Pip hugs a heart", "love heart hug you care pip valentine") {
        pipBody()
        pipFace(Face.Closed)
        // The angles 35 and 145 add up to 180, which mirrors the two arms across the vertical
        // center line.
        arm(-1f, 35f, 66f)
        arm(1f, 145f, 66f)
        heart(50f, 74f, 11f)
    }
    s("lost_signal", "No signal", "no signal lost offline bad connection sad pip") {
        // Two dashed arcs above the bent antenna.
        for (i in 0 until 2) {
            // Inset and size grow together so both arcs share the center (62, 17). For i = 0 the
            // box is (52, 7) plus 20, and for i = 1 it is (46, 1) plus 32.
            val inset = 6f * i
            val arcSize = i * 12f + 20f
            // Starting at -150 and sweeping 120 degrees covers only the upper part of each circle.
            drawArc(
                Color(0xFF9AA8B8),
                -150f,
                120f,
                false,
                Offset(52f - inset, 7f - inset),
                Size(arcSize, arcSize),
                style = Stroke(2.2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f))),
            )
        }
        // With bent set, the antenna tip sits at (62, 17), the same point the arcs are centered
        // on.
        pipBody(bent = true)
        pipFace(Face.Sad)
        word("?", 24f, 22f, 16f, Color(0xFFE3EAF2), Color(0xFF9AA8B8), outline = 0.12f)
    }
    s("celebrate", "Pip celebrates", "celebrate party yay hooray congrats win pip") {
        // The six bits cycle through these four colors using i % 4.
        val colors = listOf(Color(0xFFFF5C8A), Color(0xFFFFD166), Color(0xFF5CE1A6), Color(0xFF7C6CF0))
        // Confetti bits, each turned a little further than the last.
        listOf(12f to 30f, 88f to 28f, 18f to 56f, 84f to 60f, 30f to 12f, 72f to 10f).forEachIndexed { i, bit ->
            rot(i * 35f, bit.first, bit.second) {
                // Each bit is 6.4 by 3.2 and centered on its pivot, so rot spins it in place by i
                // × 35 degrees.
                rrect(colors[i % 4], bit.first - 3.2f, bit.second - 1.6f, 3.2f + bit.first, bit.second + 1.6f, 1f)
            }
        }
        // The arms are drawn before the body, so their shoulder ends are hidden behind it.
        arm(-1f, 225f, 54f)
        arm(1f, -45f, 54f)
        pipBody()
        pipFace(Face.Laugh)
    }
    s("coffee", "Pip's morning coffee", "coffee morning tea wake up tired cozy pip") {
        pipBody()
        pipFace(Face.Sleepy)
        // Steam rising from the mug.
        limb(
            pathOf {
                moveTo(72f, 46f)
                q(76f, 40f, 72f, 34f)
                q(68f, 28f, 72f, 22f)
            },
            Color(0xFFE3EAF2),
            2.2f,
            1.2f,
        )
        // This dark rectangle is 1.6 units larger on each side than the fill drawn next, which
        // leaves it visible as the mug's outline.
        rrect(Ink, 63f, 56f, 83f, 80f, 4f)
        rrect(vgrad(Color(0xFFFFFFFF), Color(0xFFE3D5C6), 56f, 80f), 64.6f, 57.6f, 81.4f, 78.4f, 3f)
        // A sweep of 180 degrees from -90 draws only the right half of the oval, forming the
        // handle.
        drawArc(Ink, -90f, 180f, false, Offset(78f, 61f), Size(10f, 12f), style = Stroke(2.4f))
        rrect(Color(0xFF8D5A3B), 64.6f, 57.6f, 81.4f, 61f, 1f)
        heart(73f, 70f, 3.2f, Color(0xFFFF7AA2), 1f)
    }
    s("sorry", "Pip is sorry", "sorry oops my bad apologize forgive pip") {
        pipBody()
        pipFace(Face.Worried)
        tear(76f, 38f, 3f)
        arm(-1f, 28f, 70f)
        arm(1f, 152f, 70f)
    }
    s("on_it", "Pip is on it", "on it ok done got it check yes will do pip") {
        pipBody()
        pipFace(Face.Happy)
        // The badge circle is centered at (80, 22) with radius 13, and the check points drawn next
        // lie inside it.
        circleInk(vgrad(Color(0xFF8CF0B4), Color(0xFF22B26B), 6f, 34f), 80f, 22f, 13f, 2.4f)
        drawPath(
            pathOf {
                moveTo(73f, 22f)
                lineTo(78f, 27f)
                lineTo(87f, 17f)
            },
            Color.White,
            style = round(3.4f),
        )
        arm(-1f, 205f, 58f)
    }
}

/**
 * Pip's round body with its antenna. [bent] tips the antenna to the side,
 * [tipGlow] lights up the antenna tip.
 */
private fun DrawScope.pipBody(dy: Float = 0f, bent: Boolean = false, tipGlow: Float = 0f) {
    if (bent) {
        limb(
            pathOf {
                // The antenna starts at y = 32 + dy, below the body's top at 30 + dy, so the body
                // drawn later hides its base.
                moveTo(50f, 32f + dy)
                lineTo(50f, 24f + dy)
                lineTo(60f, dy + 18f)
            },
            Color(0xFF9AA8B8),
            3f,
            1.6f,
        )
    } else {
        limb(
            pathOf {
                moveTo(50f, 32f + dy)
                lineTo(50f, dy + 18f)
            },
            Color(0xFF9AA8B8),
            3f,
            1.6f,
        )
    }
    // The tip circle is placed a little past the stroke's end (62, 17 against 60, 18 when bent,
    // and 50, 15 against 50, 18 when straight), and its 4.4 radius covers the stroke's end.
    val tipX = if (bent) 62f else 50f
    val tipY = (if (bent) 17f else 15f) + dy
    // The default tipGlow of 0 skips the glow, and its peak alpha is 0.6 × tipGlow.
    if (tipGlow > 0f) {
        glow {
            drawCircle(
                radial(Tip.copy(alpha = 0.6f * tipGlow), Tip.copy(alpha = 0f), tipX, tipY, 10f),
                10f,
                Offset(tipX, tipY),
            )
        }
    }
    // The gradient spans tipY ± 4, which roughly matches the 4.4 radius.
    circleInk(vgrad(Color(0xFFFF9A9A), Tip, tipY - 4f, tipY + 4f), tipX, tipY, 4.4f, 1.8f)
    dot(Color.White, tipX - 1.4f, tipY - 1.4f, 1.2f)
    // The body oval spans x 22 to 78 and y 30 to 86, centered at (50, 58 + dy) with radius 28.
    val body = pathOf { addOval(Rect(22f, 30f + dy, 78f, dy + 86f)) }
    drawPath(body, vgrad(PipTop, PipBottom, 30f + dy, 86f + dy))
    // Light belly band with a soft shadow below, kept inside the body outline.
    clipPathSafe(body) {
        // The rectangles are 60 wide starting at x = 20, wider than the body, and the shadow runs
        // to y = 89, past the body's bottom at 86; the clip trims both.
        drawRect(Color(0xFFF4FBFF), Offset(20f, 72f + dy), Size(60f, 7f))
        drawRect(Color(0x33000000), Offset(20f, dy + 79f), Size(60f, 10f))
    }
    // The outline is stroked after the fills so it covers the clipped band edges.
    drawPath(body, Ink, style = round(2.6f))
    oval(Shine, 30f, dy + 38f, 44f, dy + 46f)
}

/** Pip's face for the given [face]; [blink] is passed on to the open eyes. */
private fun DrawScope.pipFace(face: Face, dy: Float = 0f, blink: Float = 0f) {
    // The face center y = 56 + dy sits 2 units above the body's center.
    val y = dy + 56f
    when (face) {
        Face.Happy -> {
            eyes(50f, y, 16f, 3.4f, blink)
            smile(50f, y + 7f, 8f, 3f)
        }
        Face.Closed -> {
            closedEyes(50f, y, 16f, 3.4f)
            smile(50f, y + 7f, 8f, 3f)
        }
        Face.Sad -> {
            eyes(50f, y + 1f, 16f, 3f)
            // The sad brows rise toward the middle (y - 6 outside, y - 8 inside), which is the
            // reverse of the worried brows below.
            line(Ink, 37f, y - 6f, 44f, y - 8f, 2f)
            line(Ink, 63f, y - 6f, 56f, y - 8f, 2f)
            frown(50f, y + 8f, 8f, 2.4f)
        }
        Face.Laugh -> {
            squintEyes(50f, y, 17f, 3f)
            openMouth(50f, y + 5f, 12f, 8f)
        }
        Face.Sleepy -> {
            closedEyes(50f, y, 16f, 3.4f, false)
            oMouth(50f, 9f + y, 2.2f, 2.6f)
        }
        Face.Wink -> {
            // Wink places each eye at its own x with 0 as the third argument, while the other
            // faces center a pair at 50 with 16.
            eyes(42f, y, 0f, 3.4f)
            closedEyes(58f, y, 0f, 3.2f)
            smile(50f, y + 7f, 9f, 3.4f)
        }
        Face.Worried -> {
            eyes(50f, y, 16f, 3f)
            line(Ink, 37f, y - 8f, 44f, y - 6f, 2f)
            line(Ink, 63f, y - 8f, 56f, y - 6f, 2f)
            // Wavy mouth.
            drawPath(
                pathOf {
                    val base = 9f + y
                    moveTo(45f, base)
                    // The control points lie above and then below the baseline (y + 6, then y + 12
                    // around y + 9), giving one wave.
                    q(47.5f, 6f + y, 50f, base)
                    q(52.5f, y + 12f, 55f, base)
                },
                Ink,
                style = round(2f),
            )
        }
    }
    // Blush is drawn after the when, so every face gets it.
    blush(50f, y + 6f, 28f, 3.2f)
}

/** A stubby arm on the left ([side] = -1) or right ([side] = 1), turned by [angle] degrees. */
private fun DrawScope.arm(side: Float, angle: Float, y: Float = 62f) {
    // The shoulder is at x = 25 or x = 75, just inside the body's edges at 22 and 78.
    val x = side * 25f + 50f
    rot(angle, x, y) {
        val top = y - 4.5f
        val bottom = y + 4.5f
        // The oval runs from x - 3 to x + 13, so the pivot lies near its inner end and the arm
        // swings from the shoulder. At angle 0 it points right, so left arms use angles near 180,
        // such as 215.
        ovalInk(vgrad(PipTop, PipBottom, top, bottom), x - 3f, top, x + 13f, bottom, 2.2f)
    }
}

/** A rounded speech bubble centered at ([cx], [cy]) with a tail pointing down-left. */
private fun DrawScope.speech(text: String, cx: Float, cy: Float, w: Float, h: Float, fill: Color = Color.White) {
    shape(
        pathOf {
            val halfW = w / 2
            val halfH = h / 2
            // A corner radius of half the height makes the bubble's ends fully round.
            addRoundRect(RoundRect(cx - halfW, cy - halfH, cx + halfW, cy + halfH, halfH, halfH))
        },
        fill,
        2.2f,
    )
    // Filled tail, drawn over the bubble's outline.
    shape(
        pathOf {
            val bottom = h / 2 + cy
            // Raising the fill's top edge by 1 makes it overlap the bubble and cover the outline
            // where the tail joins.
            val top = bottom - 1f
            // The tail base runs from cx - 0.2w to cx - 0.02w, and its tip is at cx - 0.34w; with
            // cx 74 and w 30 that is 68 to 73.4, with the tip at 63.8.
            moveTo(cx - 0.2f * w, top)
            lineTo(cx - 0.34f * w, bottom + 7f)
            lineTo(cx - w * 0.02f, top)
            close()
        },
        fill,
        0f,
    )
    // Outline of the tail's two sides only.
    drawPath(
        pathOf {
            // The path is left open, so only the tail's two sides are stroked and the base stays
            // unlined.
            val bottom = h / 2 + cy
            moveTo(cx - 0.2f * w, bottom)
            lineTo(cx - 0.34f * w, 7f + bottom)
            lineTo(cx - w * 0.02f, bottom)
        },
        Ink,
        style = round(2.2f),
    )
    word(text, cx, cy, h * 0.62f, Color(0xFF6FE3F2), Color(0xFF1494B8), w - 6f, outline = 0.14f)
}
