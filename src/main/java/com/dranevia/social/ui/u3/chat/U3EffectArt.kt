/*
 * Draws timed chat effects in a Compose DrawScope, picking one effect routine by its string id.
 * Callers pass a progress value t, an overall alpha and a seed, and each routine rebuilds its
 * random layout from Random(seed) on every frame, so the same seed gives the same particles at
 * each t. Some effects instead use a particle list from parts, which keeps only the most recent id
 * and seed pair. Colors are multiplied by alpha so that the caller can fade a whole effect at
 * once.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

/**
 * Seeded, time-driven chat effect drawings, selected by effect id.
 */
object U3EffectArt {

    /**
     * Pairs of effect id and display label; the order here is the order ids and label see.
     */
    val all = listOf(
        "waves" to "Waves",
        "bubbles" to "Bubbles",
        "confetti" to "Confetti",
        "fireworks" to "Fireworks",
        "ping" to "Ping",
        "hearts" to "Hearts",
        "stars" to "Stars",
        "snow" to "Snow",
        "petals" to "Petals",
        "sparkles" to "Sparkles",
        "balloons" to "Balloons",
        "shoal" to "Shoal",
    )

    /**
     * Derived on every read, so each call returns a new list in the same order as all.
     */
    val ids: List<String> get() = all.map { it.first }

    /**
     * Ids that are not in all come back unchanged as their own label.
     */
    fun label(id: String): String = all.firstOrNull { it.first == id }?.second ?: id

    /**
     * An id that matches no branch draws nothing, because the when has no else branch.
     */
    fun draw(ds: DrawScope, id: String, t: Float, alpha: Float, seed: Long) {
        when (id) {
            "waves" -> waves(ds, t, alpha)
            "bubbles" -> bubbles(ds, t, alpha, parts(id, seed))
            "confetti" -> confetti(ds, t, alpha, parts(id, seed))
            "fireworks" -> fireworks(ds, t, alpha, parts(id, seed), seed)
            "ping" -> ping(ds, t, alpha)
            "hearts" -> hearts(ds, t, alpha, seed)
            "stars" -> stars(ds, t, alpha, seed)
            "snow" -> snow(ds, t, alpha, seed)
            "petals" -> petals(ds, t, alpha, seed)
            "sparkles" -> sparkles(ds, t, alpha, seed)
            "balloons" -> balloons(ds, t, alpha, seed)
            "shoal" -> shoal(ds, t, alpha, seed)
        }
    }

    // Last generated particle set, keyed by effect id and seed.
    private var cache: Triple<String, Long, List<Particle>>? = null

    /**
     * Holds a single entry, so drawing two particle effects in turn regenerates the list on every
     * switch; repeated frames of one effect and seed reuse the same list.
     */
    private fun parts(id: String, seed: Long): List<Particle> {
        val c = cache
        if (c != null && c.first == id && c.second == seed) return c.third
        val fresh = particles(id, seed)
        cache = Triple(id, seed, fresh)
        return fresh
    }

    /**
     * Cubic ease-out: fast at first, flat at the end, for example easeOut(.5) = 1 - .5³ = .875.
     */
    private fun easeOut(t: Float): Float = 1f - (1f - t).pow(3)

    /**
     * Symmetric quadratic ease: easeInOut(.25) = .125 and easeInOut(.75) = 1 - .5²/2 = .875,
     * meeting at .5.
     */
    private fun easeInOut(t: Float): Float =
        if (t < .5f) 2 * t * t else 1f - (-2 * t + 2).pow(2) / 2f

    private val PINKS = listOf(
        Color(0xFFFF4F81), Color(0xFFFF7AA2), Color(0xFFE91E63),
        Color(0xFFFF9EBB), Color(0xFFD81B60),
    )

    /**
     * Every heart takes all of its random values before any early return, so the layout does not
     * shift as t changes.
     */
    private fun hearts(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        val count = 34
        repeat(count) {
            val x0 = rnd.nextFloat() * w
            val delay = rnd.nextFloat() * .35f
            val rise = .7f + rnd.nextFloat() * .6f
            val size = (rnd.nextFloat() * 34f + 18f) * ds.density
            val sway = 18f
            val phase = rnd.nextFloat() * 6f
            val color = PINKS[rnd.nextInt(PINKS.size)]
            // Rescales t after the delay: with delay .2 and t = .6, p = .4 / .8 = .5, and p
            // reaches 1 exactly at t = 1.
            val p = ((t - delay) / (1f - delay)).coerceIn(0f, 1f)
            if (p <= 0f) return@repeat
            // Starts one heart size below the bottom edge; with rise 1 and p = 1, y = h + s -
            // 1.1(h + 2s) = -.1h - 1.2s, which is above the top.
            val y = h + size - (h + size * 2f) * (p * rise) * 1.1f
            val x = ds.density * (sin((p * 3f + phase) * PI.toFloat()) * sway) + x0
            // Size ramps from 0 to full over the first 12% of each heart's own progress.
            val fade = (p / .12f).coerceIn(0f, 1f)
            val s = size * fade // gentle pop-in
            ds.translate(x, y) {
                drawPath(heartPath(s), color.copy(alpha = .9f * alpha))
            }
        }
        // Centered heart pulse on the burst.
        val p = (t / .5f).coerceIn(0f, 1f)
        // About 8% throb, three full cycles over t from 0 to 1.
        val pulse = 1f + .08f * sin(t * 6f * PI.toFloat())
        // The big heart sits slightly above center and reaches full size at t = .5, while its
        // alpha falls to 40% by t = 1.
        ds.translate(w / 2f, h * .45f) {
            drawPath(heartPath(ds.size.minDimension * .42f * easeOut(p) * pulse), Color(0xFFFF4F81).copy(alpha = .32f * alpha * (1f - t * .6f)))
        }
    }

    /**
     * Heart centered on the origin with a total height of about .9·s, from -.55s at the top to
     * .35s at the tip; callers place it with translate.
     */
    private fun heartPath(s: Float): Path = Path().apply {
        val k = s
        moveTo(0f, .35f * k)
        cubicTo(-.05f * k, .25f * k, -.5f * k, .05f * k, -.5f * k, -.18f * k)
        cubicTo(-.5f * k, -.45f * k, -.12f * k, -.55f * k, 0f, -.28f * k)
        cubicTo(.12f * k, -.55f * k, .5f * k, -.45f * k, .5f * k, -.18f * k)
        cubicTo(.5f * k, .05f * k, .05f * k, .25f * k, 0f, .35f * k)
        close()
    }

    // ---- Stars -------------------------------------------------------------
    private fun stars(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        // The draw order of the random values is fixed for each star, so the stars stay in place
        // from frame to frame.
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        // The dark sky tint fades in over the first 15% of t and then stays.
        val sky = Color(0xFF071A33).copy(alpha = .28f * alpha * (if (t < .15f) t / .15f else 1f))
        ds.drawRect(sky)
        val count = 46
        repeat(count) {
            val x0 = rnd.nextFloat() * w
            val y0 = rnd.nextFloat() * h * .9f
            val size = (rnd.nextFloat() * 12f + 5f) * ds.density
            val phase = rnd.nextFloat()
            val tw = .5f + .5f * sin((t * 4f + phase) * 2f * PI.toFloat())
            // Stars with a larger phase appear later: phase .5 starts at t = .2 and is full size
            // at t = .35.
            val grow = ((t - .4f * phase) / .15f).coerceIn(0f, 1f)
            // About one star in four is warm yellow.
            val warm2 = rnd.nextInt(4) == 0
            val color = if (warm2) Color(0xFFFFE082) else Color.White
            ds.drawPath(star(x0, y0, size * grow, size * .42f * grow, ph = phase), color.copy(alpha = tw * alpha * grow))
        }
        // Shooting streaks.
        repeat(3) {
            // Streak i runs for .25 of t starting at .1 + .25i, so the three cover .1–.35, .35–.6
            // and .6–.85.
            val sp = (t - (.1f + it * .25f)) / .25f
            if (sp !in 0f..1f) return@repeat
            val sx = w * .5f * easeOut(sp) + (it * .3f + .15f) * w
            val sy = .25f * h * easeOut(sp) + (it * .1f + .08f) * h
            ds.drawLine(Color.White.copy(alpha = (1f - sp) * alpha), Offset(sx - w * .12f, sy - h * .06f), Offset(sx, sy), 2.5f * ds.density, cap = StrokeCap.Round)
        }
    }

    /**
     * Alternates ro and ri over 2·pts vertices, with a step of π/pts; the -π/2 offset puts the
     * first outer point straight up when ph is 0, since y grows downward.
     */
    private fun star(cx: Float, cy: Float, ro: Float, ri: Float, pts: Int = 5, ph: Float = 0f): Path = Path().apply {
        val n = pts * 2
        for (i in 0 until n) {
            val rd = if (i % 2 == 0) ro else ri
            val a = i * PI.toFloat() / pts + ph - PI.toFloat() / 2f
            val x = cx + cos(a) * rd
            val y = cy + sin(a) * rd
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }

    // ---- Snow --------------------------------------------------------------
    private fun snow(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        // Scaled so that flakes keep falling past what t alone would give.
        val p = t * 2.2f
        repeat(110) {
            val x0 = rnd.nextFloat() * w
            // A negative start hides flakes up to .6h above the top; with speed .25 and drop -.6h,
            // y at t = 1 is .55h - .6h, so the flake is still offscreen.
            val drop = -rnd.nextFloat() * h * .6f
            val speed = .25f + rnd.nextFloat() * .35f
            val size = (rnd.nextFloat() * 5f + 2f) * ds.density
            val phase = rnd.nextFloat() * 6f
            // One in five is drawn as a crystal instead of a dot.
            val flake = rnd.nextInt(5) == 0
            val y = speed * p * h + drop
            if (y > h + 10f) return@repeat
            val x = ds.density * (sin(2f * p + phase) * 16f) + x0
            if (flake) {
                val arm = size * 2.2f
                val color = Color.White.copy(alpha = .9f * alpha)
                for (i in 0 until 3) {
                    val a = i * PI.toFloat() / 3f + p
                    ds.drawLine(color, Offset(x - cos(a) * arm, y - sin(a) * arm), Offset(x + cos(a) * arm, y + sin(a) * arm), 1.4f * ds.density, cap = StrokeCap.Round)
                }
            } else {
                ds.drawCircle(Color.White.copy(alpha = .85f * alpha), size, Offset(x, y))
            }
        }
    }

    // ---- Petals ------------------------------------------------------------
    private fun petals(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        val p = t * 2.2f
        val count = 60
        repeat(count) {
            // Spawns across -.1w to 1.1w so that the wind drift and sway can carry petals in from
            // the edges.
            val x0 = rnd.nextFloat() * w * 1.2f - .1f * w
            val drop = -rnd.nextFloat() * h * .5f
            val speed = .22f + rnd.nextFloat() * .3f
            val size = (rnd.nextFloat() * 8f + 7f) * ds.density
            val phase = rnd.nextFloat() * 6f
            val color = Color(if (rnd.nextBoolean()) 0xFFFFB7C9 else 0xFFFFD6E0)
            val y = speed * p * h + drop
            if (y > h + 20f) return@repeat
            val sway = ds.density * (sin(1.6f * p + phase) * 30f) + x0
            // Adds a steady rightward drift of 20dp per unit of p on top of the sway.
            val x = ds.density * (20f * p) + sway
            // Flattens the oval as it tumbles; the .25 floor keeps it from vanishing at tilt 0.
            val tilt = abs(cos(3f * p + phase))
            val spin = (phase * 60f + p * 120f) % 360f
            ds.rotate(spin, Offset(x, y)) {
                drawOval(
                    color.copy(alpha = .92f * alpha),
                    Offset(x - size / 2f, y - .3f * size * tilt.coerceAtLeast(.25f)),
                    Size(size, .6f * size * tilt.coerceAtLeast(.25f)),
                )
            }
        }
    }

    // ---- Sparkles ----------------------------------------------------------
    private fun sparkles(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        val cx = w / 2f
        val cy = h * .5f
        val count = 54
        repeat(count) {
            val ang = rnd.nextFloat() * 2f * PI.toFloat()
            val dist = ds.size.minDimension * (.2f + rnd.nextFloat() * .6f)
            val base = rnd.nextFloat() * .3f
            val dur = .7f
            val size0 = 6f + rnd.nextFloat() * 10f
            val palette = listOf(Color(0xFFFFF59D), Color(0xFFB3E5FC), Color.White, Color(0xFFE1BEE7))
            val color = palette[rnd.nextInt(palette.size)]
            // base is at most .3 and dur is .7, so every sparkle finishes by t = 1.
            val p = ((t - base) / dur).coerceIn(0f, 1f)
            if (p <= 0f) return@repeat
            val fx = cx + cos(ang) * dist * easeOut(p)
            val fy = cy + sin(ang) * dist * easeOut(p)
            // Shrinks to half of its start size as p reaches 1.
            val size = size0 * ds.density * (1f - .5f * p)
            // Four-pointed stars with a thin inner radius and a spin of 2 rad over their life.
            ds.drawPath(U3EffectArt.star(fx, fy, size, size * .22f, 4, p * 2f), color.copy(alpha = (1f - p * .7f) * alpha))
        }
    }

    // ---- Balloons ----------------------------------------------------------
    private val BALLOONS = listOf(
        Color(0xFFFF5C8A), Color(0xFFFFD166), Color(0xFF5CE1A6), Color(0xFF4FB3FF), Color(0xFF8A7CFF), Color(0xFFFF8C42),
    )

    private fun balloons(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        val count = 16
        repeat(count) {
            // Keeps balloon centers between 5% and 95% of the width.
            val x0 = (.05f + rnd.nextFloat() * .9f) * w
            val delay = rnd.nextFloat() * .3f
            val rise = .8f + rnd.nextFloat() * .5f
            val size = (rnd.nextFloat() * 18f + 34f) * ds.density
            val bodyH = size * 1.22f
            val color = BALLOONS[rnd.nextInt(BALLOONS.size)]
            val phase = rnd.nextFloat() * 6f
            val p = ((t - delay) / (1f - delay)).coerceIn(0f, 1f)
            if (p <= 0f) return@repeat
            // The factor 2.5 carries the balloon and its string fully past the top when p · rise
            // reaches 1.
            val y = h + bodyH - (h + bodyH * 2.5f) * (p * rise)
            val x = ds.density * (sin(p * 4f + phase) * 12f) + x0
            // Balloon string hanging from the bottom of the body.
            val string = Path().apply {
                moveTo(x, y + bodyH / 2f)
                // Runs from the bottom of the body, y + bodyH/2, to 1.6·bodyH below center,
                // bending right and then left.
                quadraticBezierTo(ds.density * 8f + x, y + bodyH, x - ds.density * 4f, 1.6f * bodyH + y)
            }
            // The string is drawn first so that the body covers its top end.
            ds.drawPath(string, Color.Black.copy(alpha = .7f * alpha), style = Stroke(1.2f * ds.density))
            ds.drawOval(color.copy(alpha = .95f * alpha), Offset(x - size * .5f, y - bodyH * .5f), Size(size, bodyH))
            // A small highlight up and to the left of center.
            ds.drawOval(Color.White.copy(alpha = .35f * alpha), Offset(x - size * .3f, y - bodyH * .35f), Size(size * .22f, bodyH * .3f))
        }
    }

    private val FISH = listOf(
        Color(0xFF4FC3E8), Color(0xFF1494B8), Color(0xFFA8ECFF), Color(0xFFFFB74D),
    )

    private fun shoal(ds: DrawScope, t: Float, alpha: Float, seed: Long) {
        val rnd = Random(seed)
        val w = ds.size.width
        val h = ds.size.height
        // The whole shoal moves on one eased clock, so the fish accelerate in together and slow
        // down together.
        val p = easeInOut(t)
        repeat(42) {
            val row = rnd.nextFloat()
            // Trails each fish by up to a quarter width, which spreads the shoal out.
            val phase = rnd.nextFloat() * (.25f)
            val size = (9f + rnd.nextFloat() * 9f) * ds.density
            val color = FISH[rnd.nextInt(FISH.size)]
            // At p = 0, x = -.3w - phase·w; at p = 1, x = 1.4w - phase·w, which is at least 1.15w
            // and so always past the right edge.
            val x = -w * .3f + w * (1.7f * p - phase)
            val rowY = (row * .5f + .25f) * h
            // Each fish follows a wave of ±6% of height around its row in .25h–.75h, offset by its
            // index.
            val y = sin(.2f * it + x / w * 2.4f * PI.toFloat()) * h * .06f + rowY
            // Skipped only after its random values are drawn, so the bubbles that follow always
            // get the same values.
            if (x < -size * 2f || x > w + size * 2f) return@repeat
            // Fast flap that moves the tail tips by up to ±.25·size.
            val tail = sin(t * 40f + it)
            // Body and tail fin share one path.
            val path = Path().apply {
                moveTo(x + size, y)
                quadraticBezierTo(x, y - .55f * size, x - .8f * size, y)
                quadraticBezierTo(x, y + .55f * size, x + size, y)
                close()
                // A separate closed subpath for the tail, overlapping the back of the body.
                moveTo(x - .7f * size, y)
                lineTo(x - 1.35f * size, y - (.45f + tail * .25f) * size)
                lineTo(x - 1.35f * size, y + (.45f - tail * .25f) * size)
                close()
            }
            ds.drawPath(path, color.copy(alpha = .92f * alpha))
            ds.drawCircle(Color.White.copy(alpha = .9f * alpha), .11f * size, Offset(x + .5f * size, y - .08f * size))
        }
        repeat(14) {
            // Bubbles trail the shoal, moving from about -.6w to 1.3w as p goes from 0 to 1, and
            // rise by .1h over t.
            val x = (1.5f * p - rnd.nextFloat() * .4f + -.2f) * w
            val y = h * (.3f + rnd.nextFloat() * .4f) - t * h * .1f
            ds.drawCircle(Color.White.copy(alpha = alpha * .5f), (2f + rnd.nextFloat() * 4f) * ds.density, Offset(x, y), style = Stroke(1.2f * ds.density))
        }
    }
}
