/*
 * Builds the "Wave Moods" sticker pack: each s(...) entry gives an id, a title and search
 * keywords, then a block that paints one face in a canvas roughly 0 to 100 on each axis. Every
 * face starts from the drop() body, and later calls paint over earlier ones, so features, props
 * and clip regions rely on call order. The laughing entry takes extra arguments and a frame value
 * f, and wave(f) drives its rocking and bouncing. Everything else is drawn at fixed coordinates,
 * with the helpers at the bottom sharing one teardrop outline.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.abs

/**
 * Default gradient ends for drop(). Faces that pass their own pair replace both.
 */
private val DropTop = Color(0xFF9BE3FF)
private val DropBottom = Color(0xFF2E96DF)

/**
 * "Wave Moods": emoji-style faces drawn on a water-drop body.
 */
val WaveMoods: StickerPack = stickerPack("wave_moods", "Wave Moods") {
    s("happy", "Happy drop", "happy smile glad good joy yay drop") {
        // Drawn first so the eyes, mouth and blush land on top of the body.
        drop()
        eyes(50f, 60f, 16f, 3.6f)
        openMouth(50f, 67f, 11f, 7f)
        blush(50f, 68f, 28f)
    }

    s("sad", "Sad drop", "sad down unhappy blue sorry drop") {
        drop(Color(0xFFB4D8EE), Color(0xFF4F86B8))
        eyes(50f, 62f, 16f, 3.2f, pupil = Offset(0f, 1f))
        // Each brow's inner end (44, 51) sits higher than its outer end (36, 54), so the brows
        // rise toward the middle.
        line(Ink, 36f, 54f, 44f, 51f, 2.2f)
        line(Ink, 64f, 54f, 56f, 51f, 2.2f)
        frown(50f, 72f, 9f, 2.6f)
        tear(39f, 72f, 2.4f)
    }

    s("angry", "Angry drop", "angry mad furious rage grr annoyed drop") {
        drop(Color(0xFFFFB199), Color(0xFFE5483B))
        // Opposite slope to the sad brows: outer ends at y 52 drop to inner ends at y 57.
        line(Ink, 35f, 52f, 45f, 57f, 2.8f)
        line(Ink, 65f, 52f, 55f, 57f, 2.8f)
        eyes(50f, 61f, 16f, 3f)
        // Clenched teeth
        rrect(Color.White, 41f, 69f, 59f, 76f, 2.5f)
        // Outline stroked over the white fill; Size(18, 7) matches the rrect bounds 41..59 by
        // 69..76.
        drawRoundRect(Ink, Offset(41f, 69f), Size(18f, 7f), CornerRadius(2.5f, 2.5f), round(2f))
        line(Ink, 47f, 69f, 47f, 76f, 1.4f)
        line(Ink, 53f, 69f, 53f, 76f, 1.4f)
        // Steam puffs on both sides of the head
        for (side in listOf(-1f, 1f)) {
            // side -1 gives x = 20 and side 1 gives x = 80, so the two puffs mirror each other
            // about the centre line.
            val x = side * 30f + 50f
            shape(pathOf {
                moveTo(x - 4f, 30f)
                q(x - 8f, 24f, x - 3f, 20f)
                q(x, 14f, x + 4f, 19f)
                q(x + 9f, 22f, x + 5f, 28f)
                close()
            }, Color(0xFFF2F2F2), 1.8f)
        }
    }

    s("love", "In-love drop", "love heart crush adore romance kiss drop") {
        drop(Color(0xFFFFC6DD), Color(0xFFFF6FA5))
        heart(42f, 60f, 5.2f, Color(0xFFE8174F))
        heart(58f, 60f, 5.2f, Color(0xFFE8174F))
        smile(50f, 69f, 9f, 3f)
        blush(50f, 70f, 30f)
        heart(80f, 24f, 6f)
        heart(20f, 30f, 4f, Color(0xFFFF7AA2))
    }

    s("sleepy", "Sleepy drop", "sleepy tired sleep night goodnight bed zzz drop") {
        drop(Color(0xFFBFD8FF), Color(0xFF5878C9))
        // Nightcap with band and pompom
        shape(pathOf {
            moveTo(36f, 32f)
            q(48f, 4f, 72f, 14f)
            q(62f, 18f, 64f, 32f)
            q(50f, 36f, 36f, 32f)
            close()
        }, vgrad(Color(0xFF7C6CF0), Color(0xFF5546C9), 8f, 34f), 2.2f)
        rrect(Color.White, 34f, 29f, 66f, 35f, 3f)
        // The pompom centre (74, 15) sits next to the cap tip at (72, 14).
        circleInk(Color.White, 74f, 15f, 4.4f, 1.8f)
        closedEyes(50f, 61f, 16f, 3.6f, false)
        oMouth(50f, 71f, 2.4f, 2.8f)
        blush(50f, 68f, 28f)
        zee(80f, 44f, 4f, Color(0xFF8C9EFF))
        zee(88f, 32f, 3f, Color(0xFF8C9EFF))
    }

    s("shocked", "Shocked drop", "shocked surprised wow omg what gasp drop") {
        drop()
        for (x in listOf(41f, 59f)) {
            // White eyeball with an ink dot at the same centre for each x.
            circleInk(Color.White, x, 58f, 6.4f, 2f)
            dot(Ink, x, 58f, 2.4f)
        }
        oMouth(50f, 74f, 4.4f, 5.6f)
        ticks(50f, 52f, 40f, 46f, 200f, 340f, 5)
        tear(74f, 40f, 2.8f)
    }

    s("laughing", "Laughing drop", "laugh lol haha funny rofl lmao drop", true, 900) { f ->
        // The whole face rocks around the base while bouncing up
        rot(wave(f) * 5f, 50f, 90f) {
            drop(yOff = abs(wave(f)) * -1.5f)
            squintEyes(50f, 58f, 18f, 3.4f)
            openMouth(50f, 65f, 16f, 10f)
            blush(50f, 66f, 32f)
            tear(28f, 56f, 2.4f)
            tear(72f, 56f, 2.4f)
        }
        // Called outside rot(), so these stay still while the face rocks.
        ticks(50f, 56f, 42f, 48f, 160f, 200f, 2)
        ticks(50f, 56f, 42f, 48f, -20f, 20f, 2)
    }

    s("cool", "Cool drop", "cool sunglasses chill swag nice smooth drop") {
        drop()
        val lens = Color(0xFF1B1F2A)
        rrect(lens, 30f, 53f, 48f, 64f, 4f)
        rrect(lens, 52f, 53f, 70f, 64f, 4f)
        // The bridge (46..54) overlaps the inner edges of both lenses (48 and 52), so there is no
        // gap between them.
        line(lens, 46f, 56f, 54f, 56f, 2.6f)
        line(Color(0x99FFFFFF), 33f, 56f, 38f, 56f, 1.6f)
        line(Color(0x99FFFFFF), 55f, 56f, 60f, 56f, 1.6f)
        // Only stroked with round(), so this open curve stays a line and is never filled.
        drawPath(pathOf {
            moveTo(44f, 72f)
            q(52f, 76f, 58f, 69f)
        }, Ink, style = round(2.4f))
        sparkle(76f, 30f, 5f, Color(0xFFCFF6FF))
    }

    s("thinking", "Thinking drop", "thinking hmm wonder idea question think drop") {
        drop()
        eyes(50f, 60f, 16f, 3.2f, pupil = Offset(2f, -2f))
        line(Ink, 37f, 51f, 45f, 52f, 2.2f)
        line(Ink, 56f, 50f, 64f, 48f, 2.2f)
        line(Ink, 45f, 71f, 55f, 70f, 2.3f)
        // Thought bubble with a question mark
        circleInk(Color.White, 72f, 32f, 2f, 1.4f)
        circleInk(Color.White, 78f, 24f, 3f, 1.6f)
        circleInk(Color.White, 84f, 13f, 7f, 1.8f)
        word("?", 84f, 13f, 10f, Color(0xFF4FB3FF), Color(0xFF2E7BD6), tracking = 0.1f)
    }

    s("crying", "Crying drop", "crying cry sob tears upset sad drop") {
        drop(Color(0xFFB4D8EE), Color(0xFF4F86B8))
        // Tear streams running down to a puddle
        limb(pathOf {
            moveTo(38f, 62f)
            q(34f, 76f, 30f, 92f)
        }, Color(0xFFB8EDFF), 4f, 1.4f)
        limb(pathOf {
            moveTo(62f, 62f)
            q(66f, 76f, 70f, 92f)
        }, Color(0xFFB8EDFF), 4f, 1.4f)
        closedEyes(50f, 60f, 22f, 4f, true)
        shape(pathOf {
            moveTo(42f, 72f)
            q(46f, 68f, 50f, 72f)
            q(54f, 68f, 58f, 72f)
            q(56f, 80f, 50f, 80f)
            q(44f, 80f, 42f, 72f)
            close()
        }, Color(0xFF5A1E2E), 2f)
        // The puddle spans x 20..80 and y 88..95, so it overlaps the body's base at y 92.
        oval(Color(0xAA9EE3FF), 20f, 88f, 80f, 95f)
    }

    s("party", "Party drop", "party celebrate birthday yay hooray confetti drop") {
        // Confetti pieces, each tilted a bit more than the last
        val colors = listOf(Color(0xFFFF5C8A), Color(0xFFFFD166), Color(0xFF5CE1A6), Color(0xFF7C6CF0))
        // Painted before drop() so the body hides any piece it overlaps. Piece i turns i × 40
        // degrees (the last one, i = 5, turns 200), and colors[i % 4] reuses the first two colours
        // for pieces 4 and 5.
        listOf(
            14f to 30f,
            84f to 40f,
            20f to 70f,
            86f to 74f,
            76f to 16f,
            26f to 14f,
        ).forEachIndexed { i, p ->
            rot(i * 40f, p.first, p.second) {
                // A 6 by 3 rectangle centred on the piece's point.
                rrect(colors[i % 4], p.first - 3f, p.second - 1.5f, 3f + p.first, p.second + 1.5f, 1f)
            }
        }
        drop()
        // Party hat with stripes clipped to its outline
        shape(pathOf {
            moveTo(40f, 24f)
            lineTo(52f, 2f)
            lineTo(62f, 26f)
            q(51f, 30f, 40f, 24f)
            close()
        }, vgrad(Color(0xFFFFD166), Color(0xFFFF8C42), 2f, 28f), 2f)
        // Uses the hat's three corner points without the curved brim. The stripes show only inside
        // that triangle, so their ends never spill past the hat's sides.
        clipPathSafe(pathOf {
            moveTo(40f, 24f)
            lineTo(52f, 2f)
            lineTo(62f, 26f)
        }) {
            line(Color(0xFFFF5C8A), 42f, 14f, 60f, 20f, 3f)
            line(Color(0xFF7C6CF0), 46f, 6f, 58f, 10f, 3f)
        }
        circleInk(Color(0xFFFF5C8A), 52f, 3f, 3f, 1.6f)
        closedEyes(50f, 60f, 16f, 3.6f)
        openMouth(50f, 66f, 12f, 8f)
        blush(50f, 67f, 28f)
    }

    s("sick", "Sick drop", "sick ill unwell cold flu fever drop") {
        drop(Color(0xFFCDEFA9), Color(0xFF7DBF63))
        eyes(50f, 60f, 16f, 3f, 0.55f)
        line(Ink, 36f, 55f, 45f, 56f, 2f)
        line(Ink, 64f, 55f, 55f, 56f, 2f)
        // Thermometer sticking out of the mouth
        rot(-24f, 56f, 72f) {
            rrect(Color.White, 50f, 69f, 74f, 74f, 2.5f)
            // Size(24, 5) matches the rrect bounds 50..74 by 69..74.
            drawRoundRect(Ink, Offset(50f, 69f), Size(24f, 5f), CornerRadius(2.5f, 2.5f), round(1.6f))
            line(Color(0xFFE5483B), 52f, 71.5f, 64f, 71.5f, 2f)
            // The bulb sits at the right end (x 74) on the centre line y 71.5, midway between 69
            // and 74.
            circleInk(Color(0xFFE5483B), 74f, 71.5f, 3.4f, 1.6f)
        }
        oval(Color(0xFF5A1E2E), 46f, 71f, 54f, 76f)
        tear(30f, 44f, 2.4f)
    }
}

// Teardrop body outline, shifted down by yOff.
private fun dropPath(yOff: Float = 0f): Path = pathOf {
    // Every y adds yOff, so the whole outline moves as one. The shape mirrors about x = 50 and
    // spans x 20..80 and y 10..92 when yOff is 0.
    val t = 10f + yOff
    moveTo(50f, t)
    cubicTo(58f, 24f + yOff, 80f, 42f + yOff, 80f, 62f + yOff)
    cubicTo(80f, 80f + yOff, 66f, 92f + yOff, 50f, 92f + yOff)
    cubicTo(34f, 92f + yOff, 20f, 80f + yOff, 20f, 62f + yOff)
    cubicTo(20f, 42f + yOff, 42f, 24f + yOff, 50f, t)
    close()
}

/**
 * The gradient runs from yOff + 14 to yOff + 92, so it moves with the body and the shading stays
 * fixed on the drop while it bounces.
 */
private fun DrawScope.drop(glossy: Color = DropTop, dark: Color = DropBottom, yOff: Float = 0f) {
    shape(dropPath(yOff), vgrad(glossy, dark, yOff + 14f, yOff + 92f), 2.6f)
    // Specular highlight: a curved streak and a dot.
    drawPath(pathOf {
        moveTo(31f, 52f + yOff)
        q(32f, yOff + 40f, 40f, yOff + 32f)
    }, shine, style = round(4f))
    // A dot just below where the streak starts at (31, 52 + yOff).
    dot(shine, 30f, yOff + 59f, 2f)
}
