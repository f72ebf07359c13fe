/*
 * Derives the glass's blur radius, tint opacity and tint colour from a few style values. `density`
 * and `materialize` are first clamped to 0..1 through `d` and `m`. Those clamped copies, never the
 * raw fields, feed `blurDp` and `tintAmount`.
 */
package com.dranevia.social.ui.liquid

import D5.B_2
import j1.b0_2
import j1.x_2
import kotlin.math.max

/**
 * The shared look of the glass. [density] and [materialize] together drive the blur radius and the tint
 * amount; the other values are read by the glass rendering.
 */
data class LiquidGlassStyle(
    /** 0 razor-glass ↔ 1 frosted material. */
    val density: Float = 0.5f,
    val refraction: Float = 1f,
    /** Chromatic tint; [x_2.h] falls back to the neutral base tint. */
    val tint: x_2 = x_2.h,
    val dark: Boolean = true,
    val dispersion: Float = 1f,
    val rim: Float = 1f,
    val minTint: Float = 0f,
    val saturation: Float = 1f,
    /** Specular light direction in degrees. */
    val lightAngle: Float = -120f,
    val shadow: Float = 0.45f,
    /** 0 = flat/invisible → 1 = fully formed. */
    val materialize: Float = 1f,
) {
    /**
     * Out-of-range density is clamped, so 1.4 acts as 1 and `tintAmount` reaches at most 0.43
     * unless `minTint` is higher. With the default 0.5 and `m` of 1, `tintAmount` is 0.03 + 0.5 ×
     * 0.40 = 0.23.
     */
    internal val d: Float get() = density.coerceIn(0f, 1f)
    /**
     * This multiplies both `blurDp` and `tintAmount`. At 0 both are zero, and at 0.5 both are
     * halved.
     */
    internal val m: Float get() = materialize.coerceIn(0f, 1f)

    /** Blur radius in dp — only above 0 when materialized (so a flat glass shows content perfectly sharp). */
    val blurDp: Float get() = (0.6f + d * 23f * B_2.c(d, 0.35f)) * m
    /** Glass tint opacity (0 = see-through → a tint wash). Fades in with materialize. */
    val tintAmount: Float get() = (max(minTint, 0.03f + d * 0.40f)).coerceIn(0f, 1f) * m
    /** The actual tint colour — the chosen tint made opaque, or a neutral dark/light base when none is chosen. */
    internal val baseTint: x_2
        get() = if (tint != x_2.h) x_2.c(1f, tint)
        else if (dark) b0_2.e(0xFF101A24) else b0_2.e(0xFFF7F9FB)
}
