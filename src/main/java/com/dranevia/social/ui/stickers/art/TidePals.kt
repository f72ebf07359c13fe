/*
 * Builds a sticker pack of twelve sea-creature drawings, each made from a call that passes an id,
 * a title, space-separated search words and a drawing lambda. All coordinates fall between about 4
 * and 96, so each drawing is laid out on a square of roughly 100 units. Each later draw call
 * paints over the earlier ones, so the order of calls inside each lambda sets which parts overlap
 * which. Only the octopus and jellyfish lambdas read t, and only those two pass true as the fourth
 * argument.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** 🐙 Tide Pals — friendly sea creatures drawn with DrawScope paths. */
val TidePals: StickerPack = stickerPack("tide_pals", "Tide Pals") {
    // The tentacles and waving arm come before the head, so the head oval, which reaches down to y
    // 62, hides their roots at y 50 and 56.
    s("octopus_wave", "Octopus says hi", "octopus hi hello wave greeting purple", true) { t ->
        val purple = Color(0xFFB77CF2)
        val spots = Color(0xFF8E55D6)
        // four tentacles curling alternately left and right, swaying out of phase
        listOf(32f, 43f, 55f, 66f).forEachIndexed { i, x ->
            val dir = if (i % 2 == 0) -1f else 1f
            val sway = wave(t, 1f, i * 0.2f) * 1.6f
            limb(pathOf {
                moveTo(x, 56f)
                cubicTo(x + 6f * dir, 70f, x - 4f * dir + sway, 80f, x + 4f * dir + sway, 88f)
                // tipX is computed once so that the last two coordinate pairs share one x, which
                // folds the tip straight back up from y 91 to y 85.
                val tipX = x + 9f * dir + sway
                q(tipX, 91f, tipX, 85f)
            }, purple, 8f)
        }
        // waving arm with suckers
        rot(wave(t) * 14f, 70f, 50f) {
            limb(pathOf {
                moveTo(66f, 50f)
                q(84f, 48f, 85f, 30f)
                q(86f, 22f, 79f, 24f)
            }, purple, 8f)
            // For i = 0, 1 and 2 the suckers land at (82, 42), (81.5, 36) and (81, 30), stepping
            // up along the raised arm.
            for (i in 0 until 3) {
                dot(Color(0xFFE3C8FF), 82f - 0.5f * i, 42f - i * 6f, 1.4f)
            }
        }
        // head
        ovalInk(vgrad(lighten(purple, 0.2f), spots, 12f, 62f), 24f, 12f, 76f, 62f)
        oval(shine, 32f, 18f, 46f, 26f)
        dot(spots, 64f, 24f, 2.6f)
        dot(spots, 68f, 33f, 1.8f)
        dot(spots, 33f, 34f, 1.6f)
        // face, blinking around the middle of the loop
        eyes(50f, 38f, 16f, blink = if (t in 0.46f..0.54f) 1f else 0f)
        blush(50f, 46f, 26f)
        openMouth(50f, 46f, 9f, 6f)
    }

    s("otter_float", "Floating otter", "otter float relax chill shell calm lazy") {
        val fur = Color(0xFF9C6B4E)
        // feet
        ovalInk(fur, 80f, 50f, 92f, 60f)
        ovalInk(fur, 74f, 56f, 86f, 66f)
        // body and belly
        ovalInk(vgrad(lighten(fur, 0.1f), darken(fur, 0.15f), 46f, 76f), 18f, 46f, 86f, 76f)
        oval(Color(0xFFEBCDAA), 34f, 50f, 74f, 70f)
        // shell held on the belly
        shape(pathOf {
            moveTo(46f, 58f)
            q(53f, 44f, 60f, 58f)
            close()
        }, Color(0xFFFFB4C6), 1.8f)
        for (x in listOf(50f, 53f, 56f)) {
            // Three ridge lines fan out from one shared point (53, 57.5) to x 50, 53 and 56 at y
            // 50, inside the shell outline.
            line(Color(0xFFE07C98), 53f, 57.5f, x, 50f, 1.2f)
        }
        // paws
        circleInk(fur, 47f, 59f, 3.6f, 1.8f)
        circleInk(fur, 59f, 59f, 3.6f, 1.8f)
        // ears and head
        circleInk(fur, 16f, 34f, 4.5f)
        circleInk(fur, 38f, 34f, 4.5f)
        circleInk(vgrad(lighten(fur, 0.15f), fur, 30f, 60f), 27f, 46f, 15f)
        oval(Color(0xFFEBCDAA), 17f, 46f, 37f, 59f)
        oval(ink, 24f, 46f, 30f, 50.5f)
        closedEyes(27f, 41f, 12f, 3f)
        smile(27f, 52f, 5f, 2f, 1.8f)
        blush(27f, 50f, 22f, 2.6f)
        // water
        shape(pathOf {
            // The top edge alternates between y 66 and y 78 around a y 72 baseline in steps of 14
            // across; the final stretch runs from 76 to 94 and ends at y 70. The bottom corners
            // are rounded at (6, 90) and (94, 90). Because it is drawn last, the water covers the
            // lower body.
            moveTo(6f, 72f)
            q(13f, 66f, 20f, 72f)
            q(27f, 78f, 34f, 72f)
            q(41f, 66f, 48f, 72f)
            q(55f, 78f, 62f, 72f)
            q(69f, 66f, 76f, 72f)
            q(83f, 78f, 94f, 70f)
            lineTo(94f, 84f)
            q(94f, 90f, 88f, 90f)
            lineTo(12f, 90f)
            q(6f, 90f, 6f, 84f)
            close()
        }, vgrad(Color(0xFF7FD8FF), Color(0xFF2E9BD6), 68f, 90f))
        line(Color(0xCCFFFFFF), 16f, 79f, 26f, 79f, 2f)
        line(Color(0xCCFFFFFF), 60f, 82f, 72f, 82f, 2f)
    }

    // bob is added to the y of the bell, face and tentacle roots, so the jellyfish moves as one
    // piece. For example, with wave(t) at 1, bob is −4 and everything shifts up by 4 units.
    s("jellyfish_bob", "Bobbing jellyfish", "jellyfish jelly float happy pink bob", true, 2400) { t ->
        val bob = wave(t) * -4f
        val pink = Color(0xFFFF8FC0)
        // swaying tentacles that follow the bell
        listOf(34f, 44f, 56f, 66f).forEachIndexed { i, x ->
            val sway = wave(t, 1f, i * 0.25f) * 3f
            limb(pathOf {
                moveTo(x, 52f + bob)
                q(x - 5f + sway, 62f + bob, x + sway, 72f + bob)
                // The end point uses half of bob and has no sway in x. With bob = −4 the tips rise
                // only 2 while the roots rise 4, so the tentacles stretch instead of sliding.
                q(x + 5f + sway, 80f + bob, x - 1f, bob * 0.5f + 90f)
            }, Color(0xFFFFC2DC), 3.2f, 1.6f)
        }
        // bell with a scalloped rim
        shape(pathOf {
            val rim = 52f + bob
            moveTo(22f, rim)
            val top = bob + 18f
            cubicTo(22f, top, 78f, top, 78f, rim)
            val scallop = bob + 58f
            // The four scallops are each 14 units wide and run back from 78 to 22.
            q(71f, scallop, 64f, rim)
            q(57f, scallop, 50f, rim)
            q(43f, scallop, 36f, rim)
            q(29f, scallop, 22f, rim)
            close()
        }, vgrad(lighten(pink, 0.35f), darken(pink, 0.08f), bob + 20f, bob + 56f))
        oval(shine, 30f, bob + 26f, 44f, bob + 34f)
        // face
        eyes(50f, bob + 40f, 15f, 3.2f)
        smile(50f, bob + 45f, 6f, 2.4f)
        blush(50f, bob + 45f, 25f, 3f)
        // This bubble uses 26 − bob, so it moves against the bell, while the second bubble moves
        // with it.
        bubble(82f, 26f - bob, 4f)
        bubble(16f, bob + 34f, 2.8f)
    }

    s("crab_snip", "Snippy crab", "crab snip claws pinch red beach angry hi") {
        val red = Color(0xFFFF6E4E)
        // three legs on each side
        for (side in listOf(-1f, 1f)) {
            for (i in 0 until 3) {
                val y = i * 6f + 64f
                limb(pathOf {
                    moveTo(20f * side + 50f, y)
                    q(32f * side + 50f, y - 2f, side * 36f + 50f, y + 6f)
                }, darken(red, 0.1f), 3.4f, 1.6f)
            }
        }
        // arms
        limb(pathOf {
            moveTo(32f, 58f)
            q(20f, 52f, 18f, 38f)
        }, darken(red, 0.1f), 4.5f)
        limb(pathOf {
            moveTo(68f, 58f)
            q(80f, 52f, 82f, 38f)
        }, darken(red, 0.1f), 4.5f)
        // open pincers
        shape(pathOf {
            // Starts at the centre (17, 29) of the 20-unit box, sweeps 300° from −30°, then closes
            // back to the centre. Angles grow clockwise with y pointing down, so the missing 60°
            // between −90° and −30° is an opening toward the upper right.
            moveTo(17f, 29f)
            arcTo(Rect(7f, 19f, 27f, 39f), -30f, 300f, false)
            close()
        }, vgrad(lighten(red, 0.2f), red, 19f, 39f))
        // Starting at −90° leaves the gap between 210° and 270° instead, which faces the upper
        // left, so both claws open upward and inward.
        shape(pathOf {
            moveTo(83f, 29f)
            arcTo(Rect(73f, 19f, 93f, 39f), -90f, 300f, false)
            close()
        }, vgrad(lighten(red, 0.2f), red, 19f, 39f))
        // eye stalks
        line(ink, 42f, 48f, 40f, 34f, 5f)
        line(red, 42f, 48f, 40f, 34f, 2.6f)
        line(ink, 58f, 48f, 60f, 34f, 5f)
        line(red, 58f, 48f, 60f, 34f, 2.6f)
        val white = Color.White
        circleInk(white, 40f, 30f, 5.4f, 2f)
        circleInk(white, 60f, 30f, 5.4f, 2f)
        // Each pupil is offset 1 unit toward the middle of the face.
        dot(ink, 41f, 31f, 2.6f)
        dot(ink, 59f, 31f, 2.6f)
        dot(white, 40f, 30f, 0.9f)
        dot(white, 58f, 30f, 0.9f)
        // body
        ovalInk(vgrad(lighten(red, 0.2f), darken(red, 0.12f), 44f, 80f), 24f, 44f, 76f, 80f)
        oval(shine, 32f, 48f, 44f, 54f)
        smile(50f, 62f, 9f, 3f)
        blush(50f, 62f, 30f, 3.2f)
    }

    s("whale_spout", "Happy whale", "whale spout blue big happy ocean splash") {
        val blue = Color(0xFF4A90E2)
        // spout
        limb(pathOf {
            // The two jets leave from (36, 34) and (38, 34) and spread apart to x 26 and x 48,
            // where the tears cap them.
            moveTo(36f, 34f)
            q(34f, 22f, 26f, 16f)
        }, Color(0xFF9EE3FF), 3f, 1.4f)
        limb(pathOf {
            moveTo(38f, 34f)
            q(40f, 22f, 48f, 16f)
        }, Color(0xFF9EE3FF), 3f, 1.4f)
        tear(24f, 14f, 2.6f)
        tear(50f, 14f, 2.6f)
        tear(37f, 10f, 3f)
        // body with tail flukes
        val body = pathOf {
            moveTo(12f, 60f)
            cubicTo(12f, 38f, 40f, 30f, 58f, 38f)
            cubicTo(70f, 43f, 76f, 52f, 80f, 58f)
            lineTo(88f, 44f)
            q(95f, 48f, 90f, 58f)
            q(96f, 66f, 89f, 72f)
            lineTo(80f, 64f)
            cubicTo(70f, 80f, 28f, 84f, 16f, 74f)
            cubicTo(12f, 70f, 12f, 65f, 12f, 60f)
            close()
        }
        // The order is fill, then the clipped belly, then the outline last. The belly oval reaches
        // y 90, below the body's lowest point, so the clip cuts off that excess and the outline
        // stays on top of the belly's edge.
        shape(body, vgrad(lighten(blue, 0.25f), darken(blue, 0.15f), 32f, 82f))
        // pale belly clipped to the body
        clipPathSafe(body) {
            oval(Color(0xFFC6E7FF), 16f, 62f, 66f, 90f)
        }
        drawPath(body, ink, style = round(2.4f))
        // throat grooves
        for (x in listOf(30f, 38f, 46f, 54f)) {
            // Each groove slants 1 unit right as it drops from y 69 to y 78, in a translucent
            // blue.
            line(Color(0x557AB8F0), x, 69f, x + 1f, 78f, 1.4f)
        }
        oval(shine, 26f, 40f, 44f, 46f)
        // flipper
        shape(pathOf {
            moveTo(44f, 66f)
            q(48f, 76f, 56f, 76f)
            q(54f, 68f, 50f, 64f)
            close()
        }, darken(blue, 0.1f), 1.8f)
        eyes(30f, 54f, 0f, 3f)
        smile(22f, 60f, 6f, 2.4f)
        blush(34f, 61f, 0f, 3f)
    }

    s("seal_sleepy", "Sleepy seal", "seal sleepy sleep tired night nap zzz goodnight") {
        // ice floe
        shape(pathOf {
            // The floe is drawn first, and the seal body's flat base shares its y 76 top edge.
            moveTo(10f, 76f)
            lineTo(90f, 76f)
            q(94f, 80f, 90f, 86f)
            lineTo(10f, 86f)
            q(6f, 81f, 10f, 76f)
            close()
        }, vgrad(Color(0xFFE9FBFF), Color(0xFFB4E2F5), 76f, 86f))
        val grey = Color(0xFFAAB8C8)
        // body lying on the floe
        shape(pathOf {
            moveTo(14f, 76f)
            cubicTo(12f, 54f, 26f, 40f, 42f, 42f)
            cubicTo(60f, 44f, 70f, 60f, 84f, 62f)
            q(92f, 64f, 88f, 70f)
            q(84f, 76f, 76f, 76f)
            close()
        }, vgrad(lighten(grey, 0.25f), darken(grey, 0.12f), 40f, 76f))
        oval(shine, 22f, 48f, 34f, 54f)
        // spots
        dot(darken(grey, 0.2f), 60f, 58f, 1.6f)
        dot(darken(grey, 0.2f), 66f, 62f, 1.2f)
        dot(darken(grey, 0.2f), 54f, 52f, 1.2f)
        // flipper
        ovalInk(darken(grey, 0.1f), 44f, 64f, 58f, 76f, 1.8f)
        closedEyes(32f, 55f, 13f, 3.2f, false)
        // nose and whiskers
        oval(ink, 30f, 59f, 35f, 62.5f)
        // inner = 32.5 + 4·side and outer = 32.5 + 11·side. For side −1 that gives 28.5 to 21.5,
        // and for side +1 it gives 36.5 to 43.5. These centre on the nose oval (30..35), with the
        // upper whisker rising and the lower one falling.
        for (side in listOf(-1f, 1f)) {
            val inner = 4f * side + 32.5f
            val outer = side * 11f + 32.5f
            line(ink, inner, 63f, outer, 61f, 1f)
            line(ink, inner, 64.5f, outer, 66f, 1f)
        }
        blush(32f, 63f, 20f, 2.6f)
        // Two zee marks grow from 4 to 5.5 as they step up and to the right.
        zee(66f, 34f, 4f)
        zee(78f, 22f, 5.5f)
    }

    s("turtle_hi", "Turtle waves", "turtle hi hello wave slow green friend") {
        val skin = Color(0xFF8BD17C)
        // legs and tail
        ovalInk(skin, 30f, 66f, 42f, 78f)
        ovalInk(skin, 70f, 66f, 82f, 78f)
        ovalInk(skin, 82f, 58f, 92f, 64f, 2f)
        // head
        circleInk(vgrad(lighten(skin, 0.2f), skin, 38f, 62f), 22f, 50f, 12f)
        eyes(22f, 47f, 8f, 2.4f)
        smile(22f, 54f, 6f, 2.2f)
        blush(22f, 53f, 16f, 2.2f)
        // dome shell
        val shell = pathOf {
            moveTo(30f, 68f)
            cubicTo(30f, 30f, 86f, 30f, 86f, 68f)
            close()
        }
        shape(shell, vgrad(Color(0xFF55C27F), Color(0xFF2E8B57), 36f, 68f))
        // hexagon scute pattern clipped to the shell
        clipPathSafe(shell) {
            val seam = Color(0xFF8FE0A6)
            drawPath(pathOf {
                moveTo(50f, 44f)
                lineTo(64f, 44f)
                lineTo(70f, 54f)
                lineTo(64f, 64f)
                lineTo(50f, 64f)
                lineTo(44f, 54f)
                close()
            }, seam, style = round(2f))
            // These spokes run out to x 32, x 86 and up to y 36, past the dome edge; the clip
            // trims them to the shell.
            line(seam, 44f, 54f, 32f, 54f, 2f)
            line(seam, 70f, 54f, 86f, 54f, 2f)
            line(seam, 50f, 44f, 44f, 36f, 2f)
            line(seam, 64f, 44f, 70f, 36f, 2f)
        }
        oval(shine, 40f, 40f, 52f, 45f)
        // shell rim
        rrect(Color(0xFFF2D27A), 28f, 66f, 88f, 71f, 2.5f)
        // raised waving flipper
        rot(-38f, 36f, 42f) {
            ovalInk(skin, 31f, 28f, 41f, 50f)
        }
        ticks(30f, 22f, 4f, 8f, 200f, 260f, 3)
    }

    s("starfish_star", "Starfish star", "starfish star shine proud yay great awesome") {
        val star = starPath(50f, 54f, 40f, 19f)
        // dark outline, orange rim, then gradient fill
        drawPath(star, ink, style = round(12f))
        drawPath(star, Color(0xFFFFB347), style = round(7.6f))
        drawPath(star, vgrad(Color(0xFFFFD166), Color(0xFFFF9F43), 14f, 94f))
        // texture dots, one per arm
        for ((x, y) in listOf(50f to 28f, 30f to 48f, 70f to 48f, 38f to 74f, 62f to 74f)) {
            dot(Color(0xFFFFE6A8), x, y, 1.6f)
        }
        eyes(50f, 50f, 13f, 3f)
        openMouth(50f, 57f, 9f, 6f)
        blush(50f, 57f, 22f, 2.8f)
        sparkle(84f, 18f, 6f)
        sparkle(16f, 22f, 4f)
        sparkle(88f, 34f, 3f, Color(0xFFCFF6FF))
    }

    s("puffer_puff", "Puffed-up pufferfish", "pufferfish puffer angry mad grumpy puff spiky") {
        val spike = Color(0xFFE8A93E)
        // ring of triangular spikes around the body
        for (i in 0 until 14) {
            // Fourteen spikes are spaced 2π/14, about 25.7° apart. For i = 0 the angle is 0, the
            // base is (76, 52), the tip is (85, 52) and half is (0, 4.5), giving base corners (76,
            // 56.5) and (76, 47.5). (−sin, cos) is perpendicular to the radius, so every base is 9
            // units wide across it.
            val angle = i * 2f * PI.toFloat() / 14
            val baseX = cos(angle) * 28f + 48f
            val baseY = sin(angle) * 28f + 52f
            val tipX = cos(angle) * 37f + 48f
            val tipY = sin(angle) * 37f + 52f
            val halfX = -sin(angle) * 4.5f
            val halfY = cos(angle) * 4.5f
            shape(pathOf {
                moveTo(baseX + halfX, baseY + halfY)
                lineTo(tipX, tipY)
                lineTo(baseX - halfX, baseY - halfY)
                close()
            }, spike, 1.8f)
        }
        // tail
        shape(pathOf {
            moveTo(78f, 52f)
            lineTo(92f, 42f)
            q(95f, 52f, 92f, 62f)
            close()
        }, Color(0xFFFFC75F), 2f)
        // The body radius of 29 exceeds the base radius of 28, so the body hides the spike bases
        // and leaves about 8 units of each spike showing.
        circleInk(vgrad(Color(0xFFFFE699), Color(0xFFF6B44D), 22f, 82f), 48f, 52f, 29f)
        // pale belly clipped to the round body
        val belly = pathOf { addOval(Rect(19f, 52f, 77f, 81f)) }
        // The clip oval is exactly the body circle (centre 48, 52, radius 29). The belly oval is
        // as wide as the circle and shares its bottom, but below y 52 it bulges past the circle's
        // sides, and the clip trims that overhang.
        clipPathSafe(pathOf { addOval(Rect(19f, 23f, 77f, 81f)) }) {
            drawPath(belly, Color(0xFFFFF4D6))
        }
        for ((x, y) in listOf(34f to 34f, 60f to 30f, 66f to 42f, 28f to 46f)) {
            dot(Color(0xFFC98A2E), x, y, 1.6f)
        }
        oval(shine, 30f, 28f, 42f, 34f)
        // grumpy face
        eyes(48f, 47f, 20f, 4f)
        // Each brow runs from y 38 at the outside down to y 41 near the middle.
        line(ink, 33f, 38f, 42f, 41f, 2.4f)
        line(ink, 63f, 38f, 54f, 41f, 2.4f)
        oMouth(48f, 62f, 3.4f, 3f)
        oval(Color(0xAAFF8A80), 26f, 54f, 36f, 60f)
        oval(Color(0xAAFF8A80), 60f, 54f, 70f, 60f)
    }

    s("seahorse_proud", "Proud seahorse", "seahorse proud crown king queen fancy boss") {
        val coral = Color(0xFFFF9F68)
        // curled tail
        limb(pathOf {
            moveTo(52f, 64f)
            cubicTo(54f, 84f, 34f, 90f, 31f, 79f)
            cubicTo(29f, 70f, 40f, 69f, 40f, 76f)
        }, darken(coral, 0.05f), 8f)
        // back fin
        shape(pathOf {
            moveTo(36f, 46f)
            q(22f, 50f, 26f, 66f)
            q(34f, 60f, 40f, 58f)
            close()
        }, Color(0xFFFFE0B5), 2f)
        ovalInk(vgrad(lighten(coral, 0.2f), darken(coral, 0.1f), 36f, 72f), 36f, 36f, 64f, 72f)
        // belly ridges
        for (y in listOf(46f, 53f, 60f)) {
            // Each ridge starts and ends at the same y, with its middle point 3 units lower.
            drawPath(pathOf {
                moveTo(46f, y)
                q(56f, 3f + y, 62f, y)
            }, Color(0xFFFFD2A8), style = round(1.6f))
        }
        // snout
        shape(pathOf {
            moveTo(56f, 22f)
            lineTo(76f, 20f)
            q(80f, 24f, 76f, 28f)
            lineTo(56f, 32f)
            close()
        }, lighten(coral, 0.1f), 2f)
        circleInk(vgrad(lighten(coral, 0.25f), coral, 14f, 40f), 50f, 28f, 13f)
        // crown
        shape(pathOf {
            // The crown's three tips reach y 6, 4 and 6, with valleys at y 13. Its base at y 18
            // overlaps the head, whose top is at 28 − 13 = 15.
            moveTo(40f, 18f)
            lineTo(42f, 6f)
            lineTo(46f, 13f)
            lineTo(50f, 4f)
            lineTo(54f, 13f)
            lineTo(58f, 6f)
            lineTo(60f, 18f)
            close()
        }, vgrad(Color(0xFFFFF08A), Color(0xFFFFC43D), 4f, 18f), 2f)
        // The jewel sits at the middle pair of valleys, (50, 13).
        dot(Color(0xFFFF5C8A), 50f, 13f, 1.6f)
        oval(shine, 42f, 20f, 50f, 25f)
        closedEyes(51f, 27f, 0f, 3f)
        blush(54f, 33f, 0f, 2.6f)
        sparkle(80f, 10f, 4f)
        sparkle(20f, 30f, 3f, Color(0xFFCFF6FF))
    }

    s("stripefish_love", "Love-struck reef fish", "fish love heart crush cute reef stripes") {
        val teal = Color(0xFF2EC4B6)
        // tail
        shape(pathOf {
            moveTo(26f, 52f)
            lineTo(8f, 38f)
            q(12f, 52f, 8f, 66f)
            close()
        }, vgrad(lighten(teal, 0.2f), teal, 38f, 66f))
        // top and bottom fins
        shape(pathOf {
            moveTo(42f, 34f)
            q(50f, 20f, 64f, 30f)
            close()
        }, teal)
        shape(pathOf {
            moveTo(46f, 72f)
            q(52f, 84f, 62f, 74f)
            close()
        }, teal)
        // The body oval spans y 30..76 while the stripes run from 28 to 78. The stripes are
        // clipped to the body, and the outline is drawn after them so it stays visible.
        val body = pathOf { addOval(Rect(20f, 30f, 82f, 76f)) }
        drawPath(body, vgrad(Color(0xFFFF9A6A), Color(0xFFFF6A3D), 30f, 76f))
        // white stripes clipped to the body
        clipPathSafe(body) {
            val stripe = Color(0xFFFFF3E0)
            // The stripes are 7 and 6 units wide, and both bow left at their middles.
            drawPath(pathOf {
                moveTo(36f, 28f)
                q(32f, 53f, 36f, 78f)
                lineTo(43f, 78f)
                q(39f, 53f, 43f, 28f)
                close()
            }, stripe)
            drawPath(pathOf {
                moveTo(56f, 28f)
                q(52f, 53f, 56f, 78f)
                lineTo(62f, 78f)
                q(58f, 53f, 62f, 28f)
                close()
            }, stripe)
        }
        drawPath(body, ink, style = round(2.4f))
        oval(shine, 28f, 36f, 40f, 42f)
        // side fin
        shape(pathOf {
            moveTo(50f, 54f)
            q(44f, 62f, 52f, 64f)
            close()
        }, teal, 1.6f)
        eyes(70f, 47f, 0f, 3.8f)
        smile(72f, 58f, 7f, 2.6f)
        blush(66f, 57f, 0f, 3f)
        heart(84f, 22f, 8f)
        heart(70f, 14f, 4.5f, Color(0xFFFF7AA2))
    }

    s("narwhal_magic", "Magic narwhal", "narwhal unicorn magic sparkle dream special") {
        val blue = Color(0xFF9CC9FF)
        // horn with spiral grooves
        shape(pathOf {
            // The horn is a triangle whose tip is at (6, 10), with its wide end tucked against the
            // head.
            moveTo(26f, 40f)
            lineTo(6f, 10f)
            lineTo(34f, 34f)
            close()
        }, vgrad(Color(0xFFFFF7D1), Color(0xFFFFD86B), 10f, 40f), 2f)
        // For i = 1..3 the grooves run (21, 28.8)→(25.5, 26.9), (16, 21.6)→(21, 20.3) and (11,
        // 14.4)→(16.5, 13.7), stepping toward the tip and getting shorter.
        for (i in 1 until 4) {
            line(Color(0xFFE0B040), 26f - 5f * i, 36f - 7.2f * i, 30f - 4.5f * i, 33.5f - i * 6.6f, 1.3f)
        }
        // body with tail flukes
        val body = pathOf {
            moveTo(14f, 58f)
            cubicTo(14f, 36f, 44f, 28f, 62f, 40f)
            cubicTo(70f, 46f, 74f, 54f, 78f, 58f)
            lineTo(86f, 46f)
            q(94f, 50f, 88f, 60f)
            q(94f, 68f, 86f, 72f)
            lineTo(78f, 64f)
            cubicTo(68f, 80f, 26f, 82f, 18f, 72f)
            cubicTo(14f, 68f, 14f, 63f, 14f, 58f)
            close()
        }
        // This follows the whale's layering: fill, clipped belly, outline, then the spots and
        // shine on top.
        shape(body, vgrad(lighten(blue, 0.3f), darken(blue, 0.1f), 32f, 80f))
        // pale belly clipped to the body
        clipPathSafe(body) {
            oval(Color(0xFFE6F2FF), 18f, 62f, 62f, 86f)
        }
        drawPath(body, ink, style = round(2.4f))
        for ((x, y) in listOf(52f to 46f, 60f to 52f, 46f to 40f, 66f to 60f)) {
            dot(darken(blue, 0.18f), x, y, 1.7f)
        }
        oval(shine, 26f, 40f, 40f, 46f)
        closedEyes(32f, 54f, 0f, 3.2f)
        smile(24f, 61f, 6f, 2.2f)
        blush(36f, 61f, 0f, 3f)
        // rainbow sparkles
        sparkle(58f, 18f, 6f, Color(0xFFFF9FD8))
        sparkle(76f, 26f, 4f, Color(0xFF9FF0FF))
        sparkle(44f, 12f, 3.5f)
        sparkle(88f, 84f, 3.5f, Color(0xFFC3A6FF))
    }
}
