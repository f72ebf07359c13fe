/*
 * Holds one resolved glass look and derives per-role colours from a Material colour scheme. baseOf
 * picks the scheme container for a role and may tint it toward primary. fill then raises that
 * colour's opacity until text contrast holds, caching the result per role, and stackedFill makes
 * it opaque. Off is a fully opaque default with no effects.
 */
package com.dranevia.social.ui.u4

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

class GlassStyle(
    val on: Boolean,
    val blur: Dp,
    val overlayBlur: Dp,
    val lens: Boolean,
    val dark: Boolean,
    private val cs: ColorScheme,
    private val tinted: Boolean,
    private val alpha: Float,
    private val floor: Float,
    /** Tint used where a role's scheme colour isn't opaque. */
    val base: Color,
    val rimHi: Color,
    val rimLo: Color,
    val sheen: Color,
    val scrim: Color,
) {
    fun baseOf(role: GlassRole): Color {
        val raw = when (role) {
            GlassRole.Bar, GlassRole.Menu -> cs.surfaceContainerHigh
            GlassRole.Dialog -> cs.surfaceContainerHighest
            GlassRole.Sheet -> cs.surfaceContainerLowest
            GlassRole.Button -> cs.primaryContainer
        }
        // Any scheme colour with transparency is replaced by base, so the solve always starts from
        // the colour the style supplies.
        val solid = if (raw.alpha < 1f) base else raw
        return if (tinted && role != GlassRole.Button)
            // Buttons keep their container colour. Other roles move 14 percent toward primary in
            // dark mode and 9 percent in light mode.
            lerp(solid, cs.primary, if (dark) 0.14f else 0.09f) else solid
    }

    /** Per-role cache for the contrast solve. */
    private val cache = HashMap<GlassRole, Color>()

    /**
     * Role fill at the style's strength, raised until onSurface and onSurfaceVariant
     * text reach 4.5:1 over it and never below floor. Buttons only get a 0.78 alpha minimum.
     */
    fun fill(role: GlassRole = GlassRole.Bar): Color = cache.getOrPut(role) {
        val own = baseOf(role)
        // Buttons skip the contrast solve, so an alpha of 0.68 becomes 0.78 while 0.84 stays as it
        // is.
        if (role == GlassRole.Button) return@getOrPut own.copy(alpha = maxOf(alpha, 0.78f))

        // Backing the text is checked against: base pulled toward onSurface, mostly so without blur.
        val backing = lerp(base, cs.onSurface, if (blur == 0.dp) 0.9f else 0.35f)
        // Both text colours are checked, and the one that needs more opacity sets the requirement.
        val pass = maxOf(
            minAlpha(own, cs.onSurface, backing, 4.5),
            minAlpha(own, cs.onSurfaceVariant, backing, 4.5),
        )

        // The highest of strength, contrast need and floor wins, capped at 1. With Off's floor of
        // 1, every fill is fully opaque.
        own.copy(alpha = maxOf(alpha, pass, floor).coerceAtMost(1f))
    }

    /** Specular rim: rimHi dimming through the middle to rimLo, drawn diagonally across the panel. */
    fun rimBrush(width: Float, height: Float): Brush = Brush.linearGradient(
        0f to rimHi,
        0.45f to rimHi.copy(alpha = rimHi.alpha * 0.22f),
        1f to rimLo,
        end = Offset(min(width, 4f * height), height),
    )

    /** Soft sheen fading out over the upper part of the panel. */
    fun sheenBrush(height: Float): Brush =
        Brush.verticalGradient(listOf(sheen, Color.Transparent), 0f, height * 0.55f)

    /**
     * This is the same cached role colour as fill, with its opacity forced to full.
     */
    fun stackedFill(role: GlassRole): Color = fill(role).copy(alpha = 1f)

    companion object {
        // Off turns every effect off and uses a light scheme with a white base.
        val Off = GlassStyle(
            on = false, blur = 0.dp, overlayBlur = 0.dp, lens = false, dark = false,
            cs = lightColorScheme(), tinted = false, alpha = 1f, floor = 1f, base = Color.White,
            rimHi = Color.Transparent, rimLo = Color.Transparent,
            sheen = Color.Transparent, scrim = Color.Transparent,
        )
    }
}
