/*
 * Builds the Deep Sea sticker pack, where each sticker is a drawing lambda that stacks filled
 * shapes, strokes and dots in order, so each call paints over what came before. The anglerfish and
 * the jelly receive a time value t and turn wave(t) into a pulse that scales the alpha of halos,
 * lure and spots. The other stickers ignore time and draw the same picture on every call.
 * Gradients are given start and end y coordinates that match the part they fill. The `rot` blocks
 * take an angle and a pivot point, and nesting one inside another adds its own angle and pivot on
 * top.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** The Deep Sea sticker pack. */
val DeepSea: StickerPack = stickerPack("deep_sea", "Deep Sea") {
    // For wave values from -1 to 1, pulse stays between 0.55 and 1.0: a wave of 1 gives
    // (1·0.5+0.5)·0.45+0.55 = 1.0, and a wave of -1 gives 0·0.45+0.55 = 0.55, so the glow dims but
    // does not vanish.
    s("angler_glow", "Glowing anglerfish", "anglerfish angler glow light dark deep night idea", true, 1800) { t ->
        val pulse = (wave(t) * 0.5f + 0.5f) * 0.45f + 0.55f
        // Halo around the lure.
        glow {
            // The halo circle and the radial use the same centre (78, 18) and radius 16, so the
            // gradient reaches its transparent stop exactly at the circle's edge; at pulse 0.55
            // the inner alpha is 0.85·0.55 ≈ 0.47.
            drawCircle(
                radial(Color(0xFFFFF59D).copy(alpha = 0.85f * pulse), Color(0x00FFF59D), 78f, 18f, 16f),
                16f,
                Offset(78f, 18f),
            )
        }
        // Lure stem and bulb.
        limb(pathOf { moveTo(46f, 30f); q(56f, 6f, 76f, 14f) }, Color(0xFF4B5A8F), 2.6f, 1.4f)
        // The bulb's alpha of 0.3·pulse+0.7 moves only between 0.865 and 1.0, so the bulb stays
        // nearly solid while the halo behind it breathes more strongly.
        circleInk(Color(0xFFFFF59D).copy(alpha = 0.3f * pulse + 0.7f), 78f, 18f, 4.6f, 1.6f)
        // The highlight sits 1.4 up and left of the bulb centre (78, 18).
        dot(Color.White, 76.6f, 16.6f, 1.4f)
        // Tail.
        shape(pathOf { moveTo(16f, 56f); lineTo(4f, 40f); q(8f, 56f, 4f, 72f); close() }, Color(0xFF34406E))
        // Body.
        shape(
            pathOf {
                // The run 88,50 → 76,58 → 88,66 cuts a notch into the front of the body; the mouth
                // shape drawn next uses the same outer corners but reaches in to x 70, so it fills
                // the notch and overlaps the body.
                moveTo(14f, 56f)
                cubicTo(14f, 30f, 50f, 22f, 74f, 38f)
                lineTo(88f, 50f)
                lineTo(76f, 58f)
                lineTo(88f, 66f)
                cubicTo(70f, 86f, 20f, 86f, 14f, 56f)
                close()
            },
            vgrad(Color(0xFF5867A3), Color(0xFF283462), 26f, 82f),
        )
        // Mouth.
        shape(
            pathOf { moveTo(88f, 50f); lineTo(70f, 58f); lineTo(88f, 66f); close() },
            Color(0xFF1A1030),
            1.6f,
        )
        // Teeth.
        for (i in 0 until 3) {
            // Each tooth moves 4.5 to the right and its base edge rises with i. For i = 2 the
            // points are (83, 52.4), (85, 60) and (87, 52), so the teeth climb toward the upper
            // jaw.
            shape(
                pathOf {
                    val step = i * 4.5f
                    moveTo(74f + step, 56f - i * 1.8f)
                    lineTo(76f + step, 60f)
                    lineTo(78f + step, 55.2f - i * 1.6f)
                    close()
                },
                Color.White,
                0.8f,
            )
        }
        // Eye.
        circleInk(Color.White, 56f, 44f, 7f, 2f)
        // The pupil is offset 1.5 right and 1 down from the eye centre, and the catchlight is
        // placed up and left on top of it.
        dot(ink, 57.5f, 45f, 3.4f)
        dot(Color.White, 56f, 43f, 1.2f)
        // Side fin.
        shape(
            pathOf { moveTo(36f, 64f); q(40f, 76f, 50f, 72f); q(46f, 66f, 42f, 62f); close() },
            Color(0xFF3F4C80),
            1.6f,
        )
        // Glowing spots.
        for ((x, y) in listOf(26f to 50f, 32f to 42f, 40f to 54f)) {
            // Spot alpha is pulse·0.5+0.4, so it ranges from 0.675 to 0.9 in step with the lure.
            dot(Color(0xFF8FA0E8).copy(alpha = pulse * 0.5f + 0.4f), x, y, 1.6f)
        }
    }
    // This sticker takes no time value, so it draws the same picture on every call.
    s("submarine", "Little submarine", "submarine sub dive explore yellow periscope trip") {
        val yellow = Color(0xFFFFCB3D)
        // Periscope.
        limb(pathOf { moveTo(56f, 30f); lineTo(56f, 14f); lineTo(64f, 14f) }, Color(0xFF8D99AE), 3.4f, 1.6f)
        // Conning tower.
        rrect(ink, 42f, 25f, 66f, 44f, 6f)
        // The ink rectangle drawn first shows as an outline, because the fill is inset by 2.2 on
        // every side (42→44.2, 66→63.8) with the corner radius reduced from 6 to 4.6; the gradient
        // spans the outer box, from y 25 to 44.
        rrect(vgrad(yellow.lighten(0.2f), yellow, 25f, 44f), 44.2f, 27.2f, 63.8f, 42f, 4.6f)
        // Propeller.
        shape(
            pathOf {
                // The propeller is drawn before the hull, whose left edge at x 12 covers the
                // propeller's base at x 14.
                moveTo(14f, 50f)
                lineTo(6f, 40f)
                lineTo(10f, 56f)
                lineTo(6f, 72f)
                lineTo(14f, 62f)
                close()
            },
            Color(0xFF8D99AE),
            2f,
        )
        // Hull.
        shape(
            pathOf { addRoundRect(RoundRect(12f, 38f, 88f, 74f, 18f, 18f)) },
            vgrad(yellow.lighten(0.25f), Color(0xFFF2A516), 38f, 74f),
        )
        // The shine and the dark stripe come after the hull fill, so they sit on top of it.
        oval(shine, 22f, 42f, 46f, 47f)
        rrect(Color(0xFFF2A516), 12f, 64f, 88f, 67f, 1f)
        // Portholes.
        for (x in listOf(36f, 54f, 72f)) {
            // Each porthole is three layers: a rim of radius 6.4, glass of radius 4.2 whose
            // gradient from y 48 to 60 spans the glass, and a glint 1.6 up and left.
            circleInk(Color(0xFFB0BEC5), x, 54f, 6.4f, 2f)
            circleInk(vgrad(Color(0xFFA8E6FF), Color(0xFF3FA9E0), 48f, 60f), x, 54f, 4.2f, 1.2f)
            dot(Color.White, x - 1.6f, 52.4f, 1.1f)
        }
        // The bubbles get smaller as they rise: radius 3 at y 34, 2.2 at y 22 and 1.6 at y 14.
        bubble(92f, 34f, 3f)
        bubble(86f, 22f, 2.2f)
        bubble(94f, 14f, 1.6f)
    }
    s("anchor", "Anchor", "anchor steady ship sailor strong stay home port") {
        // All steel parts share one gradient running from y 8 to 92, so the shank, crossbar and
        // flukes shade as one piece of metal.
        val steel = vgrad(Color(0xFF9FB6CC), Color(0xFF5C748C), 8f, 92f)
        val rope = Color(0xFFD9B27C)
        // Ring.
        drawCircle(ink, 9.5f, Offset(50f, 17f), style = round(8.6f))
        drawCircle(Color(0xFF7D95AD), 9.5f, Offset(50f, 17f), style = round(4.6f))
        // Shank and crossbar.
        rrect(ink, 45f, 24f, 55f, 84f, 3f)
        // The same ink-then-inset pattern gives the shank and crossbar a 2-unit outline.
        rrect(steel, 47f, 26f, 53f, 82f, 2f)
        rrect(ink, 30f, 34f, 70f, 42f, 3f)
        rrect(steel, 32f, 35.6f, 68f, 40.4f, 2f)
        // Arms and flukes.
        limb(pathOf { moveTo(20f, 62f); q(24f, 84f, 50f, 84f); q(76f, 84f, 80f, 62f) }, Color(0xFF7D95AD), 6f)
        // The flukes are drawn after the arm curve, so they cover its ends at (20, 62) and (80,
        // 62).
        shape(pathOf { moveTo(12f, 66f); lineTo(20f, 54f); lineTo(28f, 66f); close() }, steel, 2f)
        shape(pathOf { moveTo(72f, 66f); lineTo(80f, 54f); lineTo(88f, 66f); close() }, steel, 2f)
        // Rope.
        limb(pathOf { moveTo(40f, 46f); q(62f, 52f, 44f, 60f); q(30f, 66f, 56f, 72f) }, rope, 3.4f, 1.4f)
    }
    s("treasure_chest", "Treasure chest", "treasure chest gold coins rich money gift jackpot") {
        // Parts are drawn back to front: lid, coins and gems first, then the chest body, whose top
        // edge at y 46 hides the lower halves of the coins that sit on that line.
        val wood = Color(0xFFA0643A)
        val gold = Color(0xFFFFD34D)
        // Lid.
        shape(
            pathOf { moveTo(20f, 46f); lineTo(26f, 22f); q(50f, 12f, 74f, 22f); lineTo(80f, 46f); close() },
            vgrad(wood.lighten(0.15f), wood.darken(0.15f), 16f, 46f),
        )
        // The gold strap runs from the lid's peak at y 17 down to the lid's lower edge at y 46.
        line(gold, 50f, 17f, 50f, 46f, 4f)
        // Coins heaped on top.
        for ((x, y) in listOf(
            30f to 46f, 40f to 42f, 52f to 44f, 62f to 41f, 70f to 46f, 46f to 38f, 58f to 36f,
        )) {
            // Each coin's gradient runs from y-5 to y+5 around its own centre; for the coin at
            // (40, 42) that is 37 to 47, close to its radius of 5.4.
            circleInk(vgrad(Color(0xFFFFF0A0), gold, y - 5f, y + 5f), x, y, 5.4f, 1.6f)
        }
        // Gems.
        shape(
            pathOf { moveTo(36f, 34f); lineTo(41f, 28f); lineTo(46f, 34f); lineTo(41f, 40f); close() },
            Color(0xFF4DD6A0),
            1.4f,
        )
        // Both gems are drawn after the coins, so they sit on top of the pile.
        shape(
            pathOf { moveTo(60f, 30f); lineTo(65f, 25f); lineTo(70f, 30f); lineTo(65f, 36f); close() },
            Color(0xFFFF5C8A),
            1.4f,
        )
        // Chest body.
        shape(
            pathOf { addRoundRect(RoundRect(16f, 46f, 84f, 86f, 6f, 6f)) },
            vgrad(wood.lighten(0.1f), wood.darken(0.2f), 46f, 86f),
        )
        // Gold bands.
        rrect(gold, 16f, 46f, 84f, 52f, 2f)
        // The two vertical bands span the body's full height, 46 to 86, and cross the horizontal
        // band drawn just before them.
        rrect(gold, 28f, 46f, 33f, 86f, 1f)
        rrect(gold, 67f, 46f, 72f, 86f, 1f)
        // Lock.
        rrect(ink, 43f, 56f, 57f, 70f, 3f)
        // The lock uses the ink-then-inset outline, with a 1.5 border, and a keyhole dot at its
        // centre.
        rrect(gold, 44.5f, 57.5f, 55.5f, 68.5f, 2f)
        dot(ink, 50f, 62f, 1.6f)
        // The three sparkles sit outside the chest outline, at the upper corners and the right
        // side.
        sparkle(82f, 18f, 6f)
        sparkle(16f, 26f, 4f, Color(0xFFCFF6FF))
        sparkle(88f, 36f, 3f)
    }
    s("squid", "Squiggly squid", "squid ink silly wiggle tentacles pink") {
        // The tentacles are drawn first, so the mantle, whose bottom reaches y 68, covers their
        // roots at y 64.
        val pink = Color(0xFFFF8FA3)
        // Tentacles fanning out from the middle.
        listOf(36f, 43f, 50f, 57f, 64f).forEachIndexed { i, x ->
            val sway = (i - 2) * 3f
            // The sway of (i-2)·3 fans the tips: the outer tentacles lean by -6 and +6 and the
            // middle one stays straight, so x 36 ends near x 30.
            limb(
                pathOf {
                    moveTo(x, 64f)
                    val tip = x + sway
                    q(tip - 4f, 76f, tip, 84f)
                    q(tip + 4f, 90f, tip + 1f, 93f)
                },
                pink.darken(0.05f),
                4f,
                1.6f,
            )
        }
        // Head fin.
        shape(
            pathOf { moveTo(32f, 30f); lineTo(50f, 4f); lineTo(68f, 30f); close() },
            vgrad(pink.lighten(0.25f), pink, 4f, 30f),
        )
        // Mantle.
        shape(
            pathOf {
                // The mantle starts and turns at (32, 30) and (68, 30), the base corners of the
                // head fin, so it covers the fin's lower edge.
                moveTo(32f, 30f)
                q(30f, 66f, 50f, 68f)
                q(70f, 66f, 68f, 30f)
                q(50f, 22f, 32f, 30f)
                close()
            },
            vgrad(pink.lighten(0.2f), pink.darken(0.1f), 24f, 68f),
        )
        // The shine is drawn after the mantle so it sits on top of its gradient.
        oval(shine, 38f, 30f, 44f, 44f)
        // Spots.
        for ((x, y) in listOf(58f to 34f, 62f to 42f, 40f to 54f)) {
            dot(pink.darken(0.2f), x, y, 1.6f)
        }
        // The look offset of (1, 0) is passed along with the eye centre (50, 50), spacing 14 and
        // size 3.4.
        eyes(50f, 50f, 14f, 3.4f, look = Offset(1f, 0f))
        // Wavy mouth.
        drawPath(
            pathOf { moveTo(45f, 58f); q(47.5f, 61f, 50f, 58f); q(52.5f, 61f, 55f, 58f) },
            ink,
            style = round(2f),
        )
        // Two bubbles rise on the right and one floats on the left.
        bubble(80f, 30f, 3.4f)
        bubble(86f, 20f, 2.4f)
        bubble(18f, 40f, 2.6f)
    }
    s("lanternfish", "Lanternfish", "lanternfish fish glow lights night deep calm") {
        // Body.
        shape(
            pathOf {
                // As on the anglerfish, the run 80,48 → 94,36 → 94,68 → 80,56 cuts the tail out of
                // the same outline, with a curved back edge.
                moveTo(14f, 52f)
                cubicTo(26f, 30f, 66f, 30f, 80f, 48f)
                lineTo(94f, 36f)
                q(90f, 52f, 94f, 68f)
                lineTo(80f, 56f)
                cubicTo(66f, 74f, 26f, 74f, 14f, 52f)
                close()
            },
            vgrad(Color(0xFF3A5BA0), Color(0xFF1C2D5E), 34f, 72f),
        )
        // Dorsal fin.
        shape(pathOf { moveTo(40f, 37f); q(50f, 24f, 62f, 36f); close() }, Color(0xFF2B4580), 1.8f)
        // The 0x55 alpha keeps the blue sheen translucent over the body gradient.
        oval(Color(0x553FA9FF), 22f, 40f, 60f, 46f)
        // Light organs along the belly.
        for (i in 0 until 7) {
            // The organs are spaced 7 apart, from x 30 to 72. The term i % 2 · 1.5 raises every
            // odd organ by 1.5, so i = 1 sits at y 58.5 and i = 2 back at 60.
            val x = 30f + i * 7f
            val y = 60f - i % 2 * 1.5f
            // Each glow circle and its radial share centre and radius 5, so the light fades to
            // transparent at the edge; a solid dot of radius 1.5 follows at the same spot.
            glow {
                drawCircle(radial(Color(0xCC7CF5FF), Color(0x007CF5FF), x, y, 5f), 5f, Offset(x, y))
            }
            dot(Color(0xFFBDFBFF), x, y, 1.5f)
        }
        // Eye and smile.
        circleInk(Color.White, 24f, 48f, 6.4f, 2f)
        dot(ink, 23f, 48.4f, 3.6f)
        dot(Color.White, 22f, 47f, 1.2f)
        // The smile sits below and left of the eye at (24, 48).
        smile(18f, 56f, 4f, 1.6f, 1.6f)
        // Glowing plankton.
        for ((x, y) in listOf(70f to 20f, 80f to 14f, 60f to 12f)) {
            // The plankton use the same glow-then-dot pattern as the belly lights, with a smaller
            // radius of 4 and a weaker alpha of 0x99.
            glow {
                drawCircle(radial(Color(0x997CF5FF), Color(0x007CF5FF), x, y, 4f), 4f, Offset(x, y))
            }
            dot(Color(0xFFBDFBFF), x, y, 1.4f)
        }
    }
    // The sand is drawn first, so the tilted ship drawn after it overlaps the sand line.
    s("shipwreck", "Shipwreck", "shipwreck wreck ship sunk fail oops disaster boat") {
        // Sand bed.
        shape(
            pathOf {
                moveTo(6f, 84f)
                q(30f, 72f, 50f, 78f)
                q(72f, 84f, 94f, 76f)
                lineTo(94f, 92f)
                lineTo(6f, 92f)
                close()
            },
            vgrad(Color(0xFFF5DDA8), Color(0xFFD9B46B), 72f, 92f),
        )
        // The listing ship.
        rot(-14f, 50f, 64f) {
            // Mast and yard.
            limb(pathOf { moveTo(50f, 52f); lineTo(50f, 18f) }, Color(0xFF8A5A33), 3.6f)
            // Everything inside this block shares the -14 degree tilt about (50, 64), so the mast,
            // sail, hull and hole stay aligned with one another.
            limb(pathOf { moveTo(50f, 26f); lineTo(64f, 30f) }, Color(0xFF8A5A33), 2.4f, 1.4f)
            // Torn sail.
            shape(
                pathOf {
                    // The jagged run 70,34 → 62,36 → 64,42 gives the sail its torn edge.
                    moveTo(52f, 20f)
                    q(64f, 24f, 70f, 34f)
                    lineTo(62f, 36f)
                    lineTo(64f, 42f)
                    lineTo(52f, 44f)
                    close()
                },
                Color(0xFFF1E9DA),
                1.8f,
            )
            // Hull.
            shape(
                pathOf { moveTo(14f, 52f); lineTo(86f, 52f); lineTo(76f, 74f); lineTo(24f, 74f); close() },
                vgrad(Color(0xFFB07A4A), Color(0xFF7A4E2B), 52f, 74f),
            )
            // The plank lines start and end inside the hull's sloping sides, which narrow from
            // 14–86 at the top to 24–76 at the bottom.
            line(Color(0xFF6A4224), 18f, 59f, 83f, 59f, 1.6f)
            line(Color(0xFF6A4224), 21f, 66f, 80f, 66f, 1.6f)
            // Portholes.
            circleInk(Color(0xFF2B4D6E), 38f, 62f, 3.2f, 1.6f)
            // The hole is drawn last in the block, so it sits over the hull fill and the top
            // plank.
            circleInk(Color(0xFF2B4D6E), 62f, 62f, 3.2f, 1.6f)
            // Hole in the hull.
            shape(
                pathOf { moveTo(70f, 52f); lineTo(76f, 60f); lineTo(80f, 54f); lineTo(84f, 52f); close() },
                Color(0xFF1A2B3E),
                1f,
            )
        }
        // Seaweed.
        limb(pathOf { moveTo(14f, 86f); q(10f, 74f, 16f, 64f); q(20f, 56f, 14f, 48f) }, Color(0xFF55B868), 3f, 1.4f)
        // The seaweed is drawn after the ship and outside its rotation, so it stays upright in
        // front of it.
        limb(pathOf { moveTo(86f, 82f); q(90f, 72f, 84f, 62f) }, Color(0xFF55B868), 3f, 1.4f)
        bubble(30f, 30f, 3f)
        bubble(24f, 20f, 2f)
    }
    s("pearl_clam", "Pearl in a clam", "pearl clam shell precious gem special you treasure") {
        // The layers go upper shell, its ribs, lower shell, its ribs, then the inside and the
        // pearl, which covers the inner ends of both rib fans.
        val shell = Color(0xFFD7B8FF)
        // Upper shell with ribs.
        shape(
            pathOf {
                moveTo(14f, 52f)
                q(16f, 16f, 50f, 14f)
                q(84f, 16f, 86f, 52f)
                q(50f, 40f, 14f, 52f)
                close()
            },
            vgrad(shell.lighten(0.3f), shell, 14f, 52f),
        )
        for (i in -3..3) {
            // The ribs fan from a narrow base to a wide tip. For i = 3 a rib runs from (54.5, 44)
            // to (80, 27.5): abs(i)·2.5 lowers the outer tips so they follow the shell's curve.
            line(Color(0xFFB993F0), 50f + i * 1.5f, 44f, 50f + i * 10f, 20f + abs(i) * 2.5f, 1.6f)
        }
        // Lower shell with ribs.
        shape(
            pathOf {
                moveTo(12f, 60f)
                q(50f, 50f, 88f, 60f)
                q(86f, 88f, 50f, 90f)
                q(14f, 88f, 12f, 60f)
                close()
            },
            vgrad(shell, shell.darken(0.18f), 56f, 90f),
        )
        for (i in -3..3) {
            // This mirrors the upper fan downward. For i = -3 a rib runs from (45.5, 66) to (20,
            // 78.5), with the outer tips raised by abs(i)·2.5.
            line(Color(0xFFB993F0), 50f + i * 1.5f, 66f, 50f + i * 10f, 86f - abs(i) * 2.5f, 1.6f)
        }
        // Soft inside and the pearl.
        oval(Color(0xFFFFB3C7), 24f, 54f, 76f, 66f)
        // The pearl's radial is centred at (46, 50), up and left of the pearl's centre (50, 54),
        // and the white dot on the next line marks that same point as the highlight.
        circleInk(radial(Color.White, Color(0xFFE7DCF5), 46f, 50f, 14f), 50f, 54f, 11f, 2f)
        dot(Color.White, 46f, 50f, 3f)
        // One sparkle sits on each side above the shell.
        sparkle(72f, 40f, 5f, Color(0xFFCFF6FF))
        sparkle(26f, 36f, 3.5f, Color(0xFFFFF59D))
    }
    s("diver_helmet", "Diving helmet", "diver helmet dive deep brass brave explore") {
        // The brass gradient spans y 12 to 82, covering the dome from 14 to 78.
        val brass = vgrad(Color(0xFFFFD98A), Color(0xFFC98B2B), 12f, 82f)
        // Collar.
        rrect(ink, 18f, 72f, 82f, 90f, 6f)
        // The collar uses the ink-then-inset outline, and its bolts are drawn on top of it.
        rrect(vgrad(Color(0xFFE3B15A), Color(0xFFA9711F), 72f, 90f), 20f, 74f, 80f, 88f, 5f)
        for (x in listOf(28f, 42f, 58f, 72f)) {
            circleInk(Color(0xFFFFE7A8), x, 81f, 2.2f, 1.2f)
        }
        // Dome.
        circleInk(brass, 50f, 46f, 32f)
        // The shine goes over the dome, which is drawn after the collar and so overlaps its top
        // edge.
        oval(shine, 28f, 22f, 44f, 30f)
        // Front window.
        circleInk(Color(0xFFE3B15A), 50f, 50f, 15f, 2.2f)
        // The front window is a rim of radius 15 over the dome, then glass of radius 11.4 with its
        // own gradient from y 36 to 64.
        circleInk(vgrad(Color(0xFF9EE3FF), Color(0xFF1F6FA8), 36f, 64f), 50f, 50f, 11.4f, 1.8f)
        line(Color(0xAAFFFFFF), 43f, 45f, 48f, 40f, 2.2f)
        // Rivets around the window.
        for (i in 0 until 8) {
            // The rivets are set 45 degrees apart on radius 13.2, between the glass (11.4) and the
            // rim (15). i = 0 lands at (63.2, 50) and i = 2 at (50, 63.2). The cos and sin results
            // are Double, so they are converted back to Float.
            val angle = Math.toRadians(i * 45.0)
            dot(
                Color(0xFF8A5A1A),
                (cos(angle) * 13.2f).toFloat() + 50f,
                50f + (sin(angle) * 13.2f).toFloat(),
                0.9f,
            )
        }
        // Side windows.
        circleInk(Color(0xFFE3B15A), 22f, 44f, 7f, 2f)
        // Each side window is a rim of radius 7 with glass of radius 4.4, placed symmetrically at
        // x 22 and 78.
        circleInk(Color(0xFF3FA9E0), 22f, 44f, 4.4f, 1.4f)
        circleInk(Color(0xFFE3B15A), 78f, 44f, 7f, 2f)
        circleInk(Color(0xFF3FA9E0), 78f, 44f, 4.4f, 1.4f)
        // Air valve on top.
        rrect(ink, 44f, 9f, 56f, 16f, 2f)
        // The air valve uses the ink-then-inset outline with a 1.4 border.
        rrect(Color(0xFFE3B15A), 45.4f, 10.4f, 54.6f, 14.6f, 1.4f)
    }
    s("coral", "Coral reef", "coral reef garden nature pretty home ocean plants") {
        // Seaweed.
        limb(pathOf { moveTo(20f, 88f); q(14f, 70f, 22f, 56f); q(28f, 44f, 20f, 30f) }, Color(0xFF55C27F), 4.4f)
        // Both seaweed strands are drawn before the coral, so the branches overlap them.
        limb(pathOf { moveTo(80f, 88f); q(88f, 72f, 80f, 58f) }, Color(0xFF3FAE6C), 4f)
        // Coral branches.
        val coral = Color(0xFFFF6F91)
        // The trunk rises from the floor at y 88, bends left and ends at (32, 22).
        limb(pathOf { moveTo(50f, 88f); lineTo(50f, 60f); q(50f, 46f, 38f, 38f); lineTo(32f, 22f) }, coral, 7f)
        // The right branch starts at (50, 62), on the trunk, so the join is hidden under the
        // trunk's stroke.
        limb(pathOf { moveTo(50f, 62f); q(60f, 52f, 64f, 34f); lineTo(70f, 18f) }, coral, 7f)
        limb(pathOf { moveTo(40f, 40f); lineTo(46f, 24f) }, coral, 5.4f)
        limb(pathOf { moveTo(62f, 42f); lineTo(76f, 38f) }, coral, 5.4f)
        limb(pathOf { moveTo(50f, 74f); q(38f, 70f, 30f, 60f) }, coral, 5.4f)
        // Polyps.
        for ((x, y) in listOf(32f to 22f, 70f to 18f, 46f to 24f, 76f to 38f, 30f to 60f)) {
            // Each polyp sits on the end point of one branch path: (32, 22), (70, 18), (46, 24),
            // (76, 38) and (30, 60).
            dot(Color(0xFFFFC2D1), x, y, 1.8f)
        }
        // Shell and pebble on the floor.
        shape(pathOf { moveTo(30f, 90f); q(36f, 80f, 44f, 90f); close() }, Color(0xFFFFE0B2), 1.6f)
        // The pebble and shell rest on the floor line at y 90.
        shape(pathOf { addOval(Rect(58f, 82f, 70f, 90f)) }, Color(0xFFB39DFF), 1.6f)
        bubble(86f, 22f, 3f)
        bubble(14f, 14f, 2.4f)
    }
    // Here pulse = wave(t)·0.5+0.5, so it spans the full 0 to 1 for waves from -1 to 1; the halo
    // alpha of 0.35·pulse+0.25 then moves between 0.25 and 0.6.
    s("glow_jelly", "Bioluminescent jelly", "glow jelly jellyfish neon night light magic deep", true, 2200) { t ->
        val pulse = wave(t) * 0.5f + 0.5f
        // Halo.
        glow {
            drawCircle(
                radial(Color(0xFF7CF5FF).copy(alpha = 0.35f * pulse + 0.25f), Color(0x007CF5FF), 50f, 40f, 42f),
                42f,
                Offset(50f, 40f),
            )
        }
        // Swaying tentacles.
        listOf(36f, 44f, 52f, 60f, 66f).forEachIndexed { i, x ->
            val sway = wave(t, 1f, i * 0.2f) * 3f
            // The sway comes from wave with a third argument of i·0.2, which differs for each
            // tentacle. It moves only the control and bend points, while the root (x, 50) and the
            // tip (x-1, 92) stay put.
            drawPath(
                pathOf {
                    moveTo(x, 50f)
                    q(x - 4f + sway, 62f, x + sway, 72f)
                    q(x + 4f + sway, 82f, x - 1f, 92f)
                },
                Color(0xFF9DF9FF).copy(alpha = 0.4f * pulse + 0.6f),
                style = round(2.2f),
            )
        }
        // Bell.
        val bell = pathOf {
            // The bell path is built once and used twice, first for the gradient fill and then for
            // the outline.
            moveTo(24f, 50f)
            cubicTo(24f, 14f, 76f, 14f, 76f, 50f)
            q(50f, 58f, 24f, 50f)
            close()
        }
        drawPath(
            bell,
            vgrad(Color(0xFFB7A6FF).copy(alpha = 0.95f), Color(0xFF5CE1E6).copy(alpha = 0.9f), 18f, 54f),
        )
        // The outline is drawn after the fill, so the stroke stays visible over the fill's edge.
        drawPath(bell, Color(0xFF2B2A6B), style = round(2.2f))
        // Glowing dots inside the bell.
        for ((x, y) in listOf(36f to 34f, 50f to 26f, 64f to 34f, 44f to 44f, 58f to 44f)) {
            // The dots glow with alpha 0.4·pulse+0.6, which ranges from 0.6 to 1.0; a solid white
            // core is drawn over each one.
            glow {
                drawCircle(
                    radial(Color.White.copy(alpha = 0.4f * pulse + 0.6f), Color(0x00FFFFFF), x, y, 4f),
                    4f,
                    Offset(x, y),
                )
            }
            dot(Color.White, x, y, 1.2f)
        }
        // The shine is drawn last so it sits over the bell and its dots.
        oval(shine, 32f, 22f, 42f, 28f)
    }
    s("bottle_message", "Message in a bottle", "message bottle letter mail note text me write") {
        // The whole bottle is tilted by -28 degrees about (50, 54). The waves are drawn outside
        // this block, so they stay level.
        rot(-28f, 50f, 54f) {
            // Cork.
            rrect(ink, 44f, 10f, 56f, 22f, 3f)
            // The cork uses the ink-then-inset outline with a 1.6 border.
            rrect(Color(0xFFB98552), 45.6f, 11.6f, 54.4f, 20.4f, 2f)
            // Glass.
            val bottle = pathOf {
                // The bottle outline steps from the neck at 44–56 out to the 30–70 body, with
                // curves at the shoulders and bottom corners.
                moveTo(44f, 20f)
                lineTo(56f, 20f)
                lineTo(56f, 30f)
                q(70f, 36f, 70f, 50f)
                lineTo(70f, 84f)
                q(70f, 90f, 64f, 90f)
                lineTo(36f, 90f)
                q(30f, 90f, 30f, 84f)
                lineTo(30f, 50f)
                q(30f, 36f, 44f, 30f)
                close()
            }
            // The glass fill uses 0xCC alpha, and the note is drawn after it, so the glass tints
            // the background but not the note.
            drawPath(bottle, vgrad(Color(0xCC9FF2C7), Color(0xCC3EBF8A), 20f, 90f))
            // Note inside.
            rot(6f, 50f, 64f) {
                rrect(ink, 37f, 46f, 63f, 80f, 3f)
                rrect(Color(0xFFFFF4DC), 38.6f, 47.6f, 61.4f, 78.4f, 2f)
                for (y in listOf(54f, 60f, 66f, 72f)) {
                    line(Color(0xFFC9B48A), 42f, y, 58f, y, 1.4f)
                }
                // The red band has zero corner radius and runs across the paper between the ruled
                // lines at y 60 and 66.
                rrect(Color(0xFFE5483B), 38.6f, 61f, 61.4f, 64f, 0f)
            }
            // The bottle outline is drawn after the note, so its edges stay visible where the note
            // reaches them.
            drawPath(bottle, ink, style = round(2.4f))
            line(Color(0xAAFFFFFF), 36f, 52f, 36f, 80f, 2.6f)
        }
        // Waves.
        shape(
            pathOf {
                // The waves are drawn last and cover the bottle's tilted lower end.
                moveTo(8f, 88f)
                q(18f, 82f, 28f, 88f)
                q(38f, 94f, 48f, 88f)
                q(58f, 82f, 68f, 88f)
                q(80f, 94f, 92f, 86f)
                lineTo(92f, 94f)
                lineTo(8f, 94f)
                close()
            },
            vgrad(Color(0xFF7FD8FF), Color(0xFF2E9BD6), 82f, 94f),
            2f,
        )
    }
}
