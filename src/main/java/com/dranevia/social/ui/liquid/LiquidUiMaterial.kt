/*
 * Derives the app's shape scale, color scheme and type scale from the Liquid tokens, keeping no
 * state between calls. shapes is built once, while colorScheme and typography build new values on
 * every call from LiquidPalette, LiquidColors, LiquidRadii and LiquidType. colorScheme picks
 * between a dark and a light role table, and typography layers size, line height and weight
 * overrides on top of LiquidType styles.
 */
package com.dranevia.social.ui.liquid

import A0.h_2

import K1.K_2

import M0.c7
import M0.x4_2
import M0.z0_2

import P0.M_2

import P1.o_2
import P1.z_2

import androidx.compose.ui.unit.sp

import j1.b0_2
import j1.x_2

object LiquidUiMaterial {

    /**
     * Five corner steps: the first two are fixed numbers and the last three follow
     * LiquidRadii.card, popup and sheet, so editing those radii changes these steps too.
     */
    val shapes = x4_2(
        h_2.b(10),
        h_2.b(14),
        h_2.b(LiquidRadii.card),
        h_2.b(LiquidRadii.popup),
        h_2.b(LiquidRadii.sheet)
    )

    /**
     * The palette is built from isDark alone, with no accent argument, so primary follows that
     * palette's accent and not an accentColor passed to LiquidUiTheme. isHighContrast is read only
     * in the dark branch, so colorScheme(false, true) returns the same roles as
     * colorScheme(false).
     */
    fun colorScheme(isDark: Boolean, isHighContrast: Boolean = false): z0_2 {
        val palette = LiquidPalette(isDark)
        return if (isDark) {
            // With isHighContrast, background, surface, surfaceDim and surfaceContainerLowest
            // become x_2.b and each container step takes its own literal; surfaceContainerHighest
            // then gets 0xFF23272D, which is the value surfaceContainerHigh has without high
            // contrast.
            z0_2(
                primary = palette.accent,
                onPrimary = x_2.d,
                primaryContainer = b0_2.e(0xFF1A2F5C),
                onPrimaryContainer = b0_2.e(0xFFD6E2FF),
                inversePrimary = LiquidColors.accentPressed,
                secondary = palette.sub,
                onSecondary = LiquidColors.pageDark,
                secondaryContainer = b0_2.e(0xFF2A2E35),
                onSecondaryContainer = palette.text,
                tertiary = LiquidColors.positive,
                onTertiary = x_2.b,
                tertiaryContainer = b0_2.e(0xFF17351F),
                onTertiaryContainer = b0_2.e(0xFFC9F5D3),
                background = if (isHighContrast) x_2.b else palette.page,
                onBackground = palette.text,
                surface = if (isHighContrast) x_2.b else palette.page,
                onSurface = palette.text,
                surfaceVariant = b0_2.e(0xFF262A30),
                onSurfaceVariant = palette.sub,
                surfaceTint = x_2.g,
                inverseSurface = palette.text,
                inverseOnSurface = palette.page,
                error = LiquidColors.destructive,
                onError = x_2.d,
                errorContainer = b0_2.e(0xFF4A1512),
                onErrorContainer = b0_2.e(0xFFFFDAD6),
                outline = b0_2.e(0xFF5A6068),
                outlineVariant = b0_2.e(0xFF2A2E35),
                scrim = x_2.b,
                surfaceBright = b0_2.e(0xFF34383F),
                surfaceContainer = if (isHighContrast) b0_2.e(0xFF121418) else palette.card,
                surfaceContainerHigh = if (isHighContrast) b0_2.e(0xFF1A1D22) else b0_2.e(0xFF23272D),
                surfaceContainerHighest = if (isHighContrast) b0_2.e(0xFF23272D) else b0_2.e(0xFF2C3037),
                surfaceContainerLow = if (isHighContrast) b0_2.e(0xFF0B0C0E) else b0_2.e(0xFF14171B),
                surfaceContainerLowest = if (isHighContrast) x_2.b else b0_2.e(0xFF08090B),
                surfaceDim = if (isHighContrast) x_2.b else palette.page,
            )
        } else {
            // Only primary, the text roles, page, card and track come from the palette here; every
            // other role is a fixed literal, so the light scheme follows LiquidPalette only
            // through those.
            z0_2(
                primary = palette.accent,
                onPrimary = x_2.d,
                primaryContainer = b0_2.e(0xFFDCE7FF),
                onPrimaryContainer = b0_2.e(0xFF0B2A6B),
                inversePrimary = b0_2.e(0xFF9DBBFF),
                secondary = b0_2.e(0xFF5D636C),
                onSecondary = x_2.d,
                secondaryContainer = b0_2.e(0xFFE8EAEE),
                onSecondaryContainer = palette.text,
                tertiary = b0_2.e(0xFF1F9E45),
                onTertiary = x_2.d,
                tertiaryContainer = b0_2.e(0xFFD5F5DD),
                onTertiaryContainer = b0_2.e(0xFF0B3A18),
                background = palette.page,
                onBackground = palette.text,
                surface = palette.page,
                onSurface = palette.text,
                surfaceVariant = b0_2.e(0xFFE9EBEE),
                onSurfaceVariant = b0_2.e(0xFF6B717A),
                surfaceTint = x_2.g,
                inverseSurface = b0_2.e(0xFF2C3037),
                inverseOnSurface = LiquidColors.textDark,
                error = b0_2.e(0xFFE5362C),
                onError = x_2.d,
                errorContainer = b0_2.e(0xFFFFDAD6),
                onErrorContainer = b0_2.e(0xFF410002),
                outline = b0_2.e(0xFFB5BAC2),
                outlineVariant = palette.track,
                scrim = x_2.b,
                surfaceBright = x_2.d,
                surfaceContainer = palette.card,
                surfaceContainerHigh = b0_2.e(0xFFF7F8FA),
                surfaceContainerHighest = b0_2.e(0xFFECEEF1),
                surfaceContainerLow = b0_2.e(0xFFFAFAFB),
                surfaceContainerLowest = x_2.d,
                surfaceDim = b0_2.e(0xFFE6E8EB),
            )
        }
    }

    /**
     * The same family is applied to every role. The display roles take M_2.d, e and f with the
     * family replaced, weight z_2.k0 and negative letter spacing, while the rest copy a LiquidType
     * style and override line height and sometimes size or weight. titleSmall and labelLarge end
     * up as identical copies of pill.
     */
    fun typography(family: o_2 = o_2.s): c7 {
        val type = LiquidType(appFontFamily = family, displayFontFamily = family)
        // This local extension captures the family parameter and is applied only to the M_2
        // display styles; the other roles start from a LiquidType that was built with this family.
        fun K_2.family() = copy(fontFamily = family)
        // One source can feed several roles: headlineLarge is pageTitle as is, while
        // headlineMedium is pageTitle resized to 28 sp with a 34 sp line height.
        return c7(
            displayLarge = M_2.d.family().copy(fontWeight = z_2.k0, letterSpacing = (-0.02).sp),
            displayMedium = M_2.e.family().copy(fontWeight = z_2.k0, letterSpacing = (-0.02).sp),
            displaySmall = M_2.f.family().copy(fontWeight = z_2.k0, letterSpacing = (-0.01).sp),
            headlineLarge = type.pageTitle,
            headlineMedium = type.pageTitle.copy(fontSize = 28.sp, lineHeight = 34.sp),
            headlineSmall = type.sheetTitle.copy(fontSize = 24.sp, lineHeight = 30.sp),
            titleLarge = type.sheetTitle.copy(lineHeight = 26.sp),
            titleMedium = type.row.copy(lineHeight = 22.sp, fontWeight = z_2.j0),
            titleSmall = type.pill.copy(lineHeight = 20.sp, fontWeight = z_2.j0),
            bodyLarge = type.row.copy(lineHeight = 23.sp),
            bodyMedium = type.pill.copy(lineHeight = 20.sp, fontWeight = z_2.h0),
            bodySmall = type.rowSub.copy(lineHeight = 18.sp),
            labelLarge = type.pill.copy(lineHeight = 20.sp, fontWeight = z_2.j0),
            labelMedium = type.rowSub.copy(lineHeight = 16.sp, fontWeight = z_2.i0),
            labelSmall = type.rowSub.copy(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = z_2.i0),
        )
    }
}
