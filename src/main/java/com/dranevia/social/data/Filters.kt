/*
 * Turns a filter id into a colour grade and optional overlay effects. of() finds a FilterPreset in
 * all, and matrix() folds its fields into one Android ColorMatrix. That matrix is used per pixel
 * by apply() and per video frame by videoEffects(). drawFx() and withFx() add the canvas-only
 * light leak and vignette. An id may end in NIGHT: of() strips the suffix to find the preset, and
 * matrix() adds a brightening step for it.
 */
package com.dranevia.social.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import androidx.media3.common.Effect
import androidx.media3.effect.RgbMatrix

object Filters {
    /**
     * Channel values are in 0..255 units: sat is a saturation factor (1 leaves it unchanged, 0 is
     * grey), r/g/b are per-channel gains, contrast scales around 128 and bright is added after
     * contrast.
     */
    data class FilterPreset(
        val id: String,
        val label: String,
        val sat: Float = 1f,
        val contrast: Float = 1f,
        val r: Float = 1f,
        val g: Float = 1f,
        val b: Float = 1f,
        val bright: Float = 0f,
        /** Duotone: shadows tint ARGB, highlights tint ARGB. */
        val duo: Pair<Long, Long>? = null,
        /** Optional full colour matrix applied before the other adjustments (brine / riptide / abyss). */
        val mix: FloatArray? = null,
        /** Vignette strength 0..1. */
        val vignette: Float = 0f,
        /** Light-leak / glow tint ARGB seeded at a corner, 0 = none. */
        val leak: Long = 0L,
        val leakAt: Int = 0, // corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
        val leakStrength: Float = 0.5f,
    ) {
        /** True when this filter needs the canvas [withFx] path (vignette / leak), beyond the matrix. */
        val hasFx: Boolean get() = vignette > 0f || leak != 0L

        /**
         * Overridden so that mix prints its contents through contentToString rather than the array
         * reference that the generated toString would show.
         */
        override fun toString(): String =
            "F(id=$id, label=$label, sat=$sat, contrast=$contrast, r=$r, g=$g, b=$b, bright=$bright, " +
                "duo=$duo, mix=${mix.contentToString()}, vignette=$vignette, leak=$leak, leakAt=$leakAt, " +
                "leakStrength=$leakStrength)"
    }

    private fun clamp(value: Int): Int = value.coerceIn(0, 255)

    /**
     * row is the first index of a five-wide ColorMatrix row. The alpha coefficient at row+3 is
     * skipped and the offset at row+4 is added. The sum is truncated by toInt before clamping, so
     * for a gain of 1.35, an offset of 18 and r=100 the result is 153.
     */
    private fun applyChannel(m: FloatArray, r: Int, g: Int, b: Int, row: Int): Int =
        clamp((r * m[row] + g * m[row + 1] + b * m[row + 2] + m[row + 4]).toInt())

    /**
     * Works on a packed ARGB int. Only the RGB rows of the matrix are evaluated, so the result
     * keeps the input's alpha.
     */
    fun apply(color: Int, id: String): Int {
        if (id == "none") return color
        val m = matrix(id).array
        val r = (color shr 16) and 0xff
        val g = (color shr 8) and 0xff
        val b = color and 0xff
        val nr: Int = applyChannel(m, r, g, b, 0)
        val ng: Int = applyChannel(m, r, g, b, 5)
        val nb: Int = applyChannel(m, r, g, b, 10)
        return (color and 0xff000000.toInt()) or (nr shl 16) or (ng shl 8) or nb
    }

    private fun channelValue(argb: Long, shift: Int): Float =
        ((argb shr shift) and 0xff).toFloat()

    /** Colour-matrix for a filter id, including duotone and the night variant. */
    fun matrix(id: String): ColorMatrix {
        // The base grade is built first, and the night boost is post-concatenated so it acts on
        // the graded colour. For example, grey 128 becomes 190.8 in red and green and 190.96 in
        // blue before clamping.
        if (id.endsWith(Filters.NIGHT)) {
            val cm = matrix(id.removeSuffix(Filters.NIGHT))
            val nm = floatArrayOf(
                1.35f, 0f, 0f, 0f, 18f,
                0f, 1.35f, 0f, 0f, 18f,
                0f, 0f, 1.32f, 0f, 22f,
                0f, 0f, 0f, 1f, 0f,
            )
            cm.postConcat(ColorMatrix(nm))
            return cm
        }
        // Every step below is post-concatenated, so the order of application is mix, then duotone,
        // saturation, channel gains and finally contrast with brightness.
        val base = of(id)
        val cm = ColorMatrix()
        base.mix?.let { mixArray ->
            cm.postConcat(ColorMatrix(mixArray))
        }
        // The duotone maps luminance (0.299R + 0.587G + 0.114B) onto a ramp per channel: out =
        // shadow + (highlight − shadow) × lum / 255. For the Nautilus red channel, shadow 11 and
        // highlight 255 give 11 for black and 255 for white.
        base.duo?.let { duo ->
            val s = duo.first
            val h = duo.second
            val dm = FloatArray(20)
            var i = 0
            for (shift in listOf(16, 8, 0)) {
                val sv = channelValue(s, shift)
                val hv = channelValue(h, shift)
                val t = (hv - sv) / 255f
                val row = i * 5
                dm[row] = t * 0.299f
                dm[row + 1] = t * 0.587f
                dm[row + 2] = t * 0.114f
                dm[row + 4] = sv
                i += 1
            }
            // Index 18 is the alpha-to-alpha coefficient. Without it the duotone row for alpha
            // would be all zeros and every pixel would become transparent.
            dm[18] = 1f
            cm.postConcat(ColorMatrix(dm))
        }
        // The step is skipped at 1 because setSaturation(1) is the identity. Mono's sat of 0
        // collapses the colour to grey.
        if (base.sat != 1f) {
            val s = ColorMatrix()
            s.setSaturation(base.sat)
            cm.postConcat(s)
        }
        val rm = floatArrayOf(
            base.r, 0f, 0f, 0f, 0f,
            0f, base.g, 0f, 0f, 0f,
            0f, 0f, base.b, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        )
        cm.postConcat(ColorMatrix(rm))
        // Contrast pivots on 128: out = c·x + (1 − c)·128 + bright. For Deep (c = 1.2, bright =
        // −15), t = −40.6 and an input of 128 maps to 113.
        val c = base.contrast
        val t = base.bright + (1f - c) * 128f
        val cMat = floatArrayOf(
            c, 0f, 0f, 0f, t,
            0f, c, 0f, 0f, t,
            0f, 0f, c, 0f, t,
            0f, 0f, 0f, 1f, 0f,
        )
        cm.postConcat(ColorMatrix(cMat))
        return cm
    }

    /**
     * Draws the filter's light-leak and vignette onto [canvas] (size w×h). Presets with no
     * leak/vignette draw nothing; their look comes from the colour matrix ([matrix]) alone.
     */
    fun drawFx(canvas: Canvas, id: String, w: Float, h: Float) {
        // Presets without a leak or vignette, and non-positive sizes, return before anything is
        // drawn.
        val p = of(id)
        if (!p.hasFx || w <= 0f || h <= 0f) return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (p.leak != 0L) {
            // Corner indices 1 and 3 put the centre on the right edge, and indices 2 and above put
            // it on the bottom edge.
            val cx = if (p.leakAt == 1 || p.leakAt == 3) w else 0f
            val cy = if (p.leakAt >= 2) h else 0f
            // Only the tint's RGB is kept, and leakStrength sets the alpha. Golden Hour's 0.55
            // gives alpha 140 at the corner, 46 at 45 % of the radius and 0 at the edge.
            val tint = p.leak.toInt()
            val a = (p.leakStrength * 255).toInt().coerceIn(0, 255)
            paint.shader = RadialGradient(
                cx, cy, kotlin.math.max(w, h) * 0.85f,
                intArrayOf((a shl 24) or (tint and 0x00FFFFFF), ((a / 3) shl 24) or (tint and 0x00FFFFFF), tint and 0x00FFFFFF),
                floatArrayOf(0f, 0.45f, 1f), Shader.TileMode.CLAMP,
            )
            // SCREEN can only lighten. The xfermode is cleared afterwards so the vignette below
            // composites normally with the reused paint.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
            canvas.drawRect(0f, 0f, w, h, paint)
            paint.xfermode = null
        }
        if (p.vignette > 0f) {
            // For Porthole (0.9), alpha reaches 211. The clear zone ends at 0.55 − 0.18 = 0.37 of
            // the half-diagonal radius, so the full dark tint lands exactly on the corners.
            val a = (p.vignette * 235).toInt().coerceIn(0, 255)
            paint.shader = RadialGradient(
                w / 2f, h / 2f, kotlin.math.hypot(w, h) / 2f,
                intArrayOf(0x00000000, 0x00000000, (a shl 24)),
                floatArrayOf(0f, 0.55f - p.vignette * 0.2f, 1f), Shader.TileMode.CLAMP,
            )
            canvas.drawRect(0f, 0f, w, h, paint)
        }
    }

    /**
     * Returns a new bitmap with the filter's light-leak / vignette drawn and [bitmap] drawn over it,
     * or the source untouched when the filter has no fx. The colour grade is not applied here.
     */
    fun withFx(id: String, bitmap: android.graphics.Bitmap?, w: Int, h: Int): android.graphics.Bitmap? {
        // Output size comes from the bitmap when one is given, otherwise from w and h.
        if (!hasFx(id)) return bitmap
        val ww = bitmap?.width ?: w
        val hh = bitmap?.height ?: h
        // Sizes are raised to at least 2, so zero or negative dimensions still produce a valid
        // bitmap.
        val out = android.graphics.Bitmap.createBitmap(ww.coerceAtLeast(2), hh.coerceAtLeast(2), android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(out)
        drawFx(canvas, id, out.width.toFloat(), out.height.toFloat())
        // The bitmap is drawn unscaled at the origin, matching the output size except when the
        // minimum of 2 enlarged it.
        if (bitmap != null) canvas.drawBitmap(bitmap, 0f, 0f, android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG))
        return out
    }

    /**
     * "none" short-circuits here, so of() is never consulted for it.
     */
    fun hasFx(id: String): Boolean = id != "none" && of(id).hasFx

    /**
     * The NIGHT suffix is removed before matching. Any unknown id falls back to the first entry of
     * all, which here is Original.
     */
    fun of(id: String): FilterPreset =
        all.firstOrNull { it.id == id.removeSuffix(Filters.NIGHT) } ?: all.first()

    // Colour matrices used by the preset rows below.
    private val SEPIA = floatArrayOf(
        0.393f, 0.769f, 0.189f, 0f, 0f,
        0.349f, 0.686f, 0.168f, 0f, 0f,
        0.272f, 0.534f, 0.131f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f,
    )
    /**
     * These matrices are initialised in declaration order, so they must stay above all; placed
     * below it, the presets would capture null for mix.
     */
    private val NEGATIVE = floatArrayOf(
        -1f, 0f, 0f, 0f, 255f,
        0f, -1f, 0f, 0f, 255f,
        0f, 0f, -1f, 0f, 255f,
        0f, 0f, 0f, 1f, 0f,
    )
    private val RIPTIDE = floatArrayOf(
        1.12f, -0.04f, -0.08f, 0f, 6f,
        -0.04f, 1.02f, 0.06f, 0f, 0f,
        -0.10f, 0.08f, 1.08f, 0f, 10f,
        0f, 0f, 0f, 1f, 0f,
    )

    /**
     * The suffix may be appended to any preset id. Only matrix() and videoEffects() give it an
     * effect; drawFx ignores it.
     */
    const val NIGHT = "+night"

    /**
     * Preset grades, in list order. Colour/sat/contrast cover the classic looks; the second group
     * adds duotone / vignette / leak / mix styles.
     */
    val all = listOf(
        FilterPreset("none", "Original"),
        // ---- classic grades ----
        FilterPreset("tide", "Tide", sat = 1.10f, contrast = 1.05f, r = 0.95f, g = 1.00f, b = 1.08f),
        FilterPreset("reef", "Reef", sat = 1.30f, contrast = 1.05f, r = 1.06f, g = 1.00f, b = 0.94f),
        FilterPreset("lagoon", "Lagoon", sat = 1.15f, r = 0.90f, g = 1.05f, b = 1.05f),
        FilterPreset("dusk", "Dusk", sat = 1.00f, contrast = 1.10f, r = 1.08f, g = 0.95f, b = 1.02f, bright = -10f),
        FilterPreset("deep", "Deep", sat = 0.90f, contrast = 1.20f, r = 0.85f, g = 0.95f, b = 1.12f, bright = -15f),
        FilterPreset("foam", "Foam", sat = 0.80f, contrast = 0.90f, bright = 18f),
        FilterPreset("mono", "Mono", sat = 0f, contrast = 1.10f),
        FilterPreset("vivid", "Vivid", sat = 1.45f, contrast = 1.12f),
        FilterPreset("fade", "Fade", sat = 0.75f, contrast = 0.85f, bright = 20f),
        FilterPreset("kelp", "Kelp", sat = 1.20f, contrast = 1.08f, r = 0.92f, g = 1.10f, b = 0.90f),
        FilterPreset("coral", "Coral", sat = 1.25f, contrast = 1.04f, r = 1.12f, g = 0.97f, b = 0.95f, bright = 6f),
        FilterPreset("glacier", "Glacier", sat = 0.85f, contrast = 1.06f, r = 0.90f, g = 1.00f, b = 1.15f, bright = 10f),
        FilterPreset("sunken", "Sunken", sat = 0.70f, contrast = 1.25f, r = 0.88f, g = 1.00f, b = 1.05f, bright = -20f),
        FilterPreset("pearl", "Pearl", sat = 0.60f, contrast = 0.92f, r = 1.04f, g = 1.02f, b = 1.00f, bright = 24f),
        FilterPreset(
            "golden_hour", "Golden Hour", sat = 1.12f, contrast = 1.04f, r = 1.10f, g = 1.00f, b = 0.86f, bright = 6f,
            leak = 0xFFFFB04AL, leakAt = 0, leakStrength = 0.55f,
        ),
        // ---- ocean-themed tier ----
        FilterPreset("porthole", "Porthole", sat = 1.08f, contrast = 1.10f, vignette = 0.9f),
        FilterPreset("brine", "Brine", contrast = 1.05f, mix = SEPIA, vignette = 0.25f),
        FilterPreset("nautilus", "Nautilus", contrast = 1.05f, duo = 0xFF0B1F4BL to 0xFFFFC9A0L),
        FilterPreset("glowtide", "Glowtide", contrast = 1.15f, duo = 0xFF021526L to 0xFF5CFFE1L, vignette = 0.35f),
        FilterPreset("sunset_swell", "Sunset Swell", contrast = 1.08f, duo = 0xFF3A0CA3L to 0xFFFFB347L),
        FilterPreset("squid_ink", "Squid Ink", contrast = 1.35f, duo = 0xFF000814L to 0xFFE8F4FFL, vignette = 0.5f),
        FilterPreset("sea_glass", "Sea Glass", sat = 0.70f, contrast = 0.88f, r = 0.92f, g = 1.06f, b = 1.00f, bright = 22f),
        FilterPreset(
            "sandbar", "Sandbar", sat = 0.85f, contrast = 0.95f, r = 1.08f, g = 1.02f, b = 0.90f, bright = 10f,
            leak = 0xFFFFD08AL, leakAt = 1, leakStrength = 0.4f,
        ),
        FilterPreset("riptide", "Riptide", sat = 1.15f, contrast = 1.16f, mix = RIPTIDE),
        FilterPreset("moon_pool", "Moon Pool", sat = 0.50f, contrast = 1.05f, r = 0.95f, g = 1.00f, b = 1.12f, leak = 0xFF6FA8FFL, leakAt = 3, leakStrength = 0.5f),
        FilterPreset("lanternfish", "Lanternfish", sat = 1.10f, contrast = 1.12f, r = 1.10f, g = 0.98f, b = 0.85f, bright = -12f, vignette = 0.65f),
        FilterPreset("abyss", "Abyss", contrast = 1.05f, r = 0.85f, g = 1.00f, b = 1.10f, mix = NEGATIVE),
    )

    /**
     * Video filters: the filter's colour matrix expressed as a Media3 [Effect] applied per frame.
     * Vignette / light-leak are not applied to video.
     */
    fun videoEffects(id: String): List<Effect> {
        // The matrix comes from matrix(), so NIGHT ids and every step of the grade carry over to
        // video.
        if (id == "none") return emptyList()
        val old = matrix(id).array
        // Android ColorMatrix is 5x4 row-major; the RGB matrix here is 4x4 column-major.
        // Old row r goes to column r; its offset old[5r+4] (scaled to 0..1) goes to the last column.
        val m = FloatArray(16)
        for (r in 0..2) {
            for (c in 0..2) m[c * 4 + r] = old[r * 5 + c]
            // The 0..255 offsets become 0..1 fractions, so a night offset of 18 becomes about
            // 0.0706.
            m[12 + r] = old[r * 5 + 4] / 255f
        }
        // The ColorMatrix alpha row and column are dropped, and alpha passes through unchanged.
        m[15] = 1f
        // Both lambda arguments are ignored, so every frame receives the same precomputed array.
        return listOf(RgbMatrix { _, _ -> m })
    }
}
