/*
 * Declares the reactions pack: each s call in the builder block registers one sticker with its id,
 * display name, space-separated search tags and a draw lambda that paints onto the DrawScope a
 * using drawing helpers from this package. Only the two stickers flagged animated read the time
 * value t, and the rest draw the same frame whatever t is. Coordinates are laid out around a
 * centre of (50,50), which the pulsing sticker also uses as its scale pivot.
 */
package com.dranevia.social.ui.stickers.art

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import kotlin.math.abs

/** Reaction style stickers — text-forward, expressive. */
val Reactions = stickerPack("reactions", "Reactions") {
    // periodMs 1000 is stored on the sticker as its animation period, half the 2000 default.
    s("", "", "lol laugh haha funny lmao rofl", animated = true, periodMs = 1000) { a, t ->
        // bouncing letters, each with its own wave phase
        val letters = ""
        for (i in 0 until 3) {
            // abs keeps the offset one-sided, so letters only lift above baseline 52; a wave
            // magnitude of 0.5 gives y = 49.
            val y = 52f - abs(wave(t, 1f, i * 0.18f)) * 6f
            // Letters sit at x 24, 50 and 76 for i = 0, 1, 2, and the phase offsets i*0.18 and
            // i*0.3 stagger each letter's motion so they do not bob together.
            word(a, letters[i].toString(), 24f + i * 26f, y, 44f,
                Color(0xFFFFF176), Color(0xFFFF9F1C), dy = wave(t, 1f, i * 0.3f) * 7f)
        }
        sparkle(a, 88f, 18f, 5f)
        sparkle(a, 10f, 82f, 4f, Color(0xFFCFF6FF))
    }

    s("nope", "nope", "nope no nah never refuse deny") { a, t ->
        word(a, "nope", 50f, 50f, 36f, Color(0xFFFF8A9B), Color(0xFFE5304F), dy = -8f)
        // This line and the next cross between opposite corners of the box spanning x 78–88 and y
        // 16–26, drawing an X beside the word.
        line(a, Color(0xFFE5304F), 78f, 16f, 88f, 26f, stroke = 3f)
        line(a, Color(0xFFE5304F), 88f, 16f, 78f, 26f, stroke = 3f)
    }

    s("", "", "w win winner victory great nice") { a, t ->
        burst(a, 50f, 52f, 42f, 33f, 16, Color(0xFFFFF3B0), Color(0xFFFFC94A))
        word(a, "", 50f, 54f, 58f, Color(0xFFFFFFFF), Color(0xFFB3E5FF), outline = Color(0xFF173A66))
        sparkle(a, 84f, 14f, 5f, Color(0xFFCFF6FF))
    }

    s("gg", "GG", "gg good game well played gaming win") { a, t ->
        word(a, "GG", 50f, 50f, 52f, Color(0xFFA8FFCF), Color(0xFF14B88A), dy = -4f)
        sparkle(a, 14f, 20f, 5f)
        sparkle(a, 86f, 80f, 4f, Color(0xFFCFF6FF))
    }

    s("", "", "brb be right back later away wait") { a, t ->
        word(a, "", 46f, 54f, 40f, Color(0xFFB3E5FF), Color(0xFF2F8FE0))
        circleInk(a, Color.White, 80f, 22f, 10f, stroke = 2.4f)
        // Both strokes start at the circle's centre (80,22): this one runs 7 units straight up,
        // and the next runs to (85,24).
        line(a, Ink, 80f, 22f, 80f, 15f, stroke = 2.2f)
        line(a, Ink, 80f, 22f, 85f, 24f, stroke = 2.2f)
    }

    s("", "on my way", "on my way omw coming soon leaving travel") { a, t ->
        word(a, "", 50f, 34f, 28f, Color(0xFF9FF3E8), Color(0xFF14A3A3))
        word(a, "way", 52f, 66f, 34f, Color(0xFF9FF3E8), Color(0xFF14A3A3), dy = -3f)
        for (i in 0 until 3) {
            // Three horizontal streaks at y 58, 65 and 72, each starting at x 6 and ending 2 units
            // shorter than the one above (16, 14, 12).
            line(a, Color(0xFF14A3A3), 6f, 58f + i * 7f, 16f - i * 2f, 58f + i * 7f, stroke = 2.6f)
        }
        // Quadratic curve from (80,80) to (80,64), bowed right by its control point at (94,72).
        val p = pathOf { moveTo(80f, 80f); quadraticTo(94f, 72f, 80f, 64f) }
        shape(a, p, Color(0xFFFFD166), stroke = 2f)
    }

    s("", "", "") {
            a, t ->
        burst(a, 50f, 50f, 44f, 34f, 12, Color(0xFFFFD6F2), Color(0xFFFF7AC8), rot = -75f)
        word(a, "", 50f, 52f, 34f, Color(0xFFE6D4FF), Color(0xFF8A4DFF), dy = 5f)
    }

    s("", "", "ty thanks thank you thx grateful appreciate") { a, t ->
        word(a, "", 46f, 54f, 46f, Color(0xFFFFC2DC), Color(0xFFFF4D8D), dy = -6f)
        heart(a, 82f, 22f, size = 8f)
    }

    s("yes", "yes!!", "yes yay yesss agree ok sure excited", animated = true, periodMs = 800) { a, t ->
        val s = (wave(t) * 0.5f + 0.5f) * 0.08f + 1f
        // Scaling about (50,50) keeps the word centred while it grows, and the ticks drawn after
        // the block do not pulse.
        a.scale(s, s, Offset(50f, 50f)) {
            word(a, "yes!!", 50f, 52f, 38f, Color(0xFFE4FF9A), Color(0xFF5CC12E), dy = -5f)
        }
        ticks(a, 50f, 50f, 40f, 46f, 200f, 250f, 3, Color(0xFF5CC12E))
    }

    s("no_way", "no way", "no way unbelievable cant believe what really") { a, t ->
        word(a, "", 40f, 34f, 34f, Color(0xFFFFD1A8), Color(0xFFFF7A1A), dy = -6f)
        word(a, "way", 56f, 66f, 34f, Color(0xFFFFD1A8), Color(0xFFFF7A1A), dy = 4f)
        word(a, "!", 86f, 40f, 34f, Color(0xFFFFF176), Color(0xFFFFB300))
    }

    s("same", "same", "same me too agree relatable mood") { a, t ->
        word(a, "same", 50f, 50f, 34f, Color(0xFFE3D9FF), Color(0xFF7C6CF0), dy = 3f)
        sparkle(a, 12f, 22f, 4.5f, Color(0xFF9FF0FF))
        sparkle(a, 88f, 78f, 4.5f, Color(0xFFFF9FD8))
    }

    s("", "", "ok okay fine alright sure got it") { a, t ->
        circleInk(a, radial(Color(0xFFD6F0FF), Color(0xFF8FD0FF), 50f, 50f, 40f), 50f, 50f, r = 38f, stroke = 2.6f)
        word(a, "", 50f, 52f, 44f, Color(0xFFFFFFFF), Color(0xFFD6F0FF), outline = Color(0xFF1B5FA8))
    }
}
