/*
 * Turns a U3Look into Material theme pieces: shapes, typography, a color scheme with swapped
 * accents, and a night theme config. shapes and typography each spread one look setting across
 * every Material slot, and typographyStyle does the per-style scaling, weight and tracking math.
 * headFamily resolves the optional headline font, which typography then applies only to display,
 * headline and title styles. nightConfig and withAccent handle color, leaving palette generation
 * to ThemeEngine.
 */
package com.dranevia.social.ui.appearance

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.Fonts
import com.dranevia.social.ui.theme.PaletteStyle
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.colorPresets

object U3Theme {

    /**
     * size is a base radius in dp multiplied by scale, and Cut and Sharp shrink it further. For
     * medium (16) at scale 1.5, Rounded gives 24 dp, Cut 13.2 dp and Sharp 4.32 dp.
     */
    private fun cornerShape(style: CornerStyle, scale: Float, size: Float): CornerBasedShape = when (style) {
        CornerStyle.Squircle -> SmoothCorners((size * scale).dp)
        CornerStyle.Cut -> CutCornerShape((size * scale * .55f).dp)
        CornerStyle.Rounded -> RoundedCornerShape((size * scale).dp)
        CornerStyle.Sharp -> RoundedCornerShape((size * scale * .18f).dp)
    }

    /**
     * The base radii rise from 8 dp for extraSmall to 28 dp for extraLarge, and every slot uses
     * the same style and scale.
     */
    fun shapes(scale: Float, style: CornerStyle): Shapes = Shapes(
        extraSmall = cornerShape(style, scale, 8f),
        small = cornerShape(style, scale, 12f),
        medium = cornerShape(style, scale, 16f),
        large = cornerShape(style, scale, 20f),
        extraLarge = cornerShape(style, scale, 28f)
    )

    /**
     * Returns null when the look has no head font or either lookup yields null, and typography
     * then keeps the base font families.
     */
    fun headFamily(look: U3Look): FontFamily? =
        look.headFont?.let { U3Fonts.byName(it) }?.let { Fonts.ui(it) }

    private fun typographyStyle(
        o: TextStyle, weightDelta: Int, look: U3Look, head: FontFamily?, scale: Float, isHead: Boolean
    ): TextStyle {
        // Font size and line height are scaled only when specified, so an unspecified value stays
        // unspecified and is still inherited.
        var w = o.fontSize
        if (!w.isUnspecified) w = (w.value * scale).sp
        var lh = o.lineHeight
        if (!lh.isUnspecified) lh = (lh.value * scale).sp
        // A missing weight counts as Normal (400). A delta of 300 on Bold (700) gives 1000, which
        // the clamp brings down to 900.
        var weight = (o.fontWeight ?: FontWeight.Normal).weight + weightDelta
        weight = weight.coerceIn(100, 900)
        var ls = o.letterSpacing
        // Tracking is a percentage of the scaled font size, added to any existing spacing
        if (look.tracking != 0 && !w.isUnspecified) {
            val base = if (ls.isUnspecified) 0f else ls.value
            // A scaled size of 16 sp with tracking 5 and an existing 0.5 gives 0.8 + 0.5 = 1.3 sp.
            ls = (w.value * look.tracking / 100f + base).sp
        }
        return o.copy(
            fontFamily = if (isHead && head != null) head else o.fontFamily,
            fontWeight = FontWeight(weight),
            fontSize = w,
            lineHeight = lh,
            letterSpacing = ls
        )
    }

    /**
     * Returns cfg unchanged when night mode is off. A night preset name found in colorPresets
     * switches to that preset and its seed; a missing or unknown name falls back to a custom
     * source with the night seed.
     */
    fun nightConfig(cfg: ThemeConfig, look: U3Look): ThemeConfig {
        if (!look.night.on) return cfg
        val preset = look.night.preset?.let { name -> colorPresets.find { it.name == name } }
        return if (preset != null) cfg.copy(source = ColorSource.Preset, presetName = preset.name, seed = preset.seed)
        else cfg.copy(source = ColorSource.Custom, seed = look.night.seed)
    }

    /**
     * Only the primary, secondary and tertiary roles, inversePrimary and surfaceTint are replaced.
     * Surface, background and error colors stay as they are in cs.
     */
    fun withAccent(cs: ColorScheme, seed: Int, dark: Boolean, style: PaletteStyle, contrast: Float): ColorScheme {
        val s = ThemeEngine.scheme(seed, dark, style, contrast)
        return cs.copy(
            primary = s.primary, onPrimary = s.onPrimary, primaryContainer = s.primaryContainer,
            onPrimaryContainer = s.onPrimaryContainer, inversePrimary = s.inversePrimary,
            secondary = s.secondary, onSecondary = s.onSecondary, secondaryContainer = s.secondaryContainer,
            onSecondaryContainer = s.onSecondaryContainer, tertiary = s.tertiary, onTertiary = s.onTertiary,
            tertiaryContainer = s.tertiaryContainer, onTertiaryContainer = s.onTertiaryContainer,
            surfaceTint = s.surfaceTint
        )
    }

    fun typography(base: Typography, look: U3Look, head: FontFamily?): Typography {
        // boldText adds 200 on top of the look's weight delta, so a weight of 100 with bold text
        // gives +300.
        val wd = look.weight + (if (look.boldText) 200 else 0)
        val hs = look.headScale
        // largeText multiplies the body scale by 1.15, so a bodyScale of 1.2 becomes 1.38.
        val bs = look.bodyScale * (if (look.largeText) 1.15f else 1f)
        // When nothing would change, base itself is returned instead of a rebuilt copy.
        if (wd == 0 && look.tracking == 0 && hs == 1f && bs == 1f && head == null) return base
        fun headStyle(x: TextStyle) = typographyStyle(x, wd, look, head, hs, true)
        fun bodyStyle(x: TextStyle) = typographyStyle(x, wd, look, head, bs, false)
        // Arguments are positional in Material order: the display, headline and title styles get
        // the head scale and font, while the body and label styles get the body scale and keep
        // their own fonts.
        return Typography(
            headStyle(base.displayLarge), headStyle(base.displayMedium), headStyle(base.displaySmall),
            headStyle(base.headlineLarge), headStyle(base.headlineMedium), headStyle(base.headlineSmall),
            headStyle(base.titleLarge), headStyle(base.titleMedium), headStyle(base.titleSmall),
            bodyStyle(base.bodyLarge), bodyStyle(base.bodyMedium), bodyStyle(base.bodySmall),
            bodyStyle(base.labelLarge), bodyStyle(base.labelMedium), bodyStyle(base.labelSmall)
        )
    }
}
