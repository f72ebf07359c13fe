/*
 * Builds the app theme from the settings in SettingsStore and recomposes whenever they change. It
 * first decides light or dark from, in order: preview, the fixed mode, a once-a-minute clock tick
 * for the schedule, and finally the system night flag. It then resolves the colour scheme through
 * ThemeEngine with night config and the Christmas tint, and can animate the change. It also syncs
 * the system bars, builds spacing, text density, typography and shapes, and publishes them all
 * through composition locals wrapped around MaterialTheme.
 */
package com.dranevia.social.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.collectAsState
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import android.app.Activity
import android.content.res.Configuration
import androidx.core.view.WindowCompat
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.SideEffect
import kotlinx.coroutines.delay
import com.dranevia.social.data.Density
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.appearance.U3Theme
import com.dranevia.social.ui.appearance.LocalAvatarShape
import com.dranevia.social.ui.appearance.LocalIconShape
import com.dranevia.social.ui.appearance.shapeOf

/** Settings + dark-flag, readable anywhere in the tree. */
val LocalSettings = staticCompositionLocalOf { RippleSettings() }
/**
 * Outside RippleTheme, readers get these defaults; dark is the assumed default.
 */
val LocalIsDark = staticCompositionLocalOf { true }

/** Raw active brand. */
val LocalBrand = staticCompositionLocalOf { TideBrand }

/** The user's spacing scale. */
val LocalSpacing = staticCompositionLocalOf { Spacing(4.dp, 8.dp, 16.dp, 20.dp, 28.dp) }

@Composable
fun RippleTheme(preview: Boolean = false, content: @Composable () -> Unit) {
    val ctx = LocalContext.current
    // Any settings change recomposes the whole theme.
    val s by SettingsStore.settings.collectAsState()
    val t = s.appearance.theme
    val sysDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES

    // Tick once a minute so the scheduled window follows the real clock.
    val minute by produceState(0, t.mode) {
        while (t.mode == ThemeMode.Scheduled) {
            val p = 60_000L
            // Waits until the next whole minute. For example, 45,000 ms into a minute gives 60,000
            // − 45,000 = 15,000 ms of delay.
            delay(p - (System.currentTimeMillis() % p))
            value++
        }
    }
    // Preview always forces dark. Otherwise System, and any other mode not listed, falls back to
    // the device night flag.
    val isDark = when {
        preview -> true
        else -> when (t.mode) {
            ThemeMode.Light -> false
            ThemeMode.Dark, ThemeMode.Black -> true
            ThemeMode.Scheduled -> {
                // Reading the tick re-evaluates the schedule every minute.
                minute
                ThemeEngine.scheduledDark(t)
            }
            else -> sysDark
        }
    }

    val conf = LocalConfiguration.current
    val u3 = s.u3
    // Night mode applies to the dark theme only.
    val nightT = if (isDark) U3Theme.nightConfig(t, u3) else t
    // The Christmas tint is applied on top of the resolved theme while active.
    val xmasLevel = Xmas.rememberActive()
    // conf.uiMode is a key so the scheme is resolved again when the system night flag flips. The
    // Christmas tint is applied after resolve, so it sits on the final light and dark pair.
    val engine = remember(nightT, u3.highContrast, conf.uiMode, ctx, xmasLevel) {
        ThemeEngine.resolve(ctx, nightT, u3.highContrast).xmas(xmasLevel)
    }
    // Both schemes are resolved, but only the one matching the current flag is used.
    val target = if (isDark) engine.dark else engine.light
    // Live re-tint when the active scheme/brand changes; snapped
    // when the user has asked for reduced motion.
    val colors = if (s.a11y.reduceMotion) target else animateScheme(target)

    // Drive the system status/nav bars from the resolved theme so they match
    // light/dark instead of staying the system default.
    val view = LocalView.current
    // Skipped in layout-preview tooling, where there is no real window.
    if (!view.isInEditMode) {
        SideEffect {
            // If the view's context is not an Activity, the bars are left as they were.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            val insets = WindowCompat.getInsetsController(window, view)
            // A light appearance means dark bar icons, so it is enabled only for the light theme.
            insets.isAppearanceLightStatusBars = !isDark
            insets.isAppearanceLightNavigationBars = !isDark
            @Suppress("DEPRECATION")
            window.decorView.setBackgroundColor(colors.background.toArgb())
        }
    }

    val family = Fonts.ui(s.appearance.font)
    val density = LocalDensity.current
    val corners = s.appearance.corners
    // Any density other than Compact or Spacious gets the standard scale. The u3 multiplier then
    // scales every step. For example, Compact × 1.5 gives xs 4.5dp and m 18dp.
    val spacing = when (s.appearance.density) {
        Density.Compact -> Spacing(3.dp, 6.dp, 12.dp, 14.dp, 20.dp)
        Density.Spacious -> Spacing(6.dp, 12.dp, 20.dp, 26.dp, 36.dp)
        else -> Spacing(4.dp, 8.dp, 16.dp, 20.dp, 28.dp)
    }.let { sp ->
        if (u3.spacing == 1f) sp else Spacing(
            sp.xs * u3.spacing, sp.s * u3.spacing, sp.m * u3.spacing,
            sp.l * u3.spacing, sp.xl * u3.spacing,
        )
    }
    // These values override outer providers for everything in content, including the LocalDensity
    // used for sp conversion.
    CompositionLocalProvider(
        LocalSettings provides s,
        LocalIsDark provides isDark,
        LocalBrand provides engine.brand,
        LocalSpacing provides spacing,
        LocalAvatarShape provides shapeOf(u3.avatarShape),
        LocalIconShape provides shapeOf(u3.iconShape),
        // Text scale from the appearance settings on top of the system font scale.
        LocalDensity provides androidx.compose.ui.unit.Density(
            density.density,
            s.appearance.textScale * density.fontScale,
        ),
    ) {
        MaterialTheme(
            colorScheme = colors,
            typography = remember(family, u3) {
                U3Theme.typography(typography(family), u3, U3Theme.headFamily(u3))
            },
            shapes = remember(corners, u3.corners) { U3Theme.shapes(corners, u3.corners) },
            content = xmasWrap(content),
        )
    }
}

@Composable
private fun animateScheme(s: ColorScheme): ColorScheme {
    // One spring spec is shared by every slot, so they all settle together.
    val spec = spring<Color>(stiffness = 400f)
    return s.copy(
        primary = s.primary.animateColor(spec),
        onPrimary = s.onPrimary.animateColor(spec),
        primaryContainer = s.primaryContainer.animateColor(spec),
        onPrimaryContainer = s.onPrimaryContainer.animateColor(spec),
        secondary = s.secondary.animateColor(spec),
        secondaryContainer = s.secondaryContainer.animateColor(spec),
        onSecondaryContainer = s.onSecondaryContainer.animateColor(spec),
        tertiary = s.tertiary.animateColor(spec),
        tertiaryContainer = s.tertiaryContainer.animateColor(spec),
        onTertiaryContainer = s.onTertiaryContainer.animateColor(spec),
        background = s.background.animateColor(spec),
        surface = s.surface.animateColor(spec),
        onSurface = s.onSurface.animateColor(spec),
        onSurfaceVariant = s.onSurfaceVariant.animateColor(spec),
        surfaceContainerLowest = s.surfaceContainerLowest.animateColor(spec),
        surfaceContainerHigh = s.surfaceContainerHigh.animateColor(spec),
        surfaceContainerHighest = s.surfaceContainerHighest.animateColor(spec),
        surfaceContainerLow = s.surfaceContainerLow.animateColor(spec),
        outline = s.outline.animateColor(spec),
        outlineVariant = s.outlineVariant.animateColor(spec),
    )
}

/**
 * Holds one animation state per call site, so the calls in animateScheme must stay in a fixed
 * order.
 */
@Composable
private fun Color.animateColor(spec: AnimationSpec<Color>): Color =
    animateColorAsState(targetValue = this, animationSpec = spec, label = "s").value

/**
 * Starts from Material 3's default type scale and sets the given font family on every style.
 * Headlines become Bold, titles and labelLarge SemiBold, and labelSmall is raised to 12sp; all
 * other sizes are kept.
 */
private fun typography(family: FontFamily): Typography {
    val b = Typography()
    fun TextStyle.f() = this.copy(fontFamily = family)
    return Typography(
        displayLarge = b.displayLarge.f(), displayMedium = b.displayMedium.f(), displaySmall = b.displaySmall.f(),
        headlineLarge = b.headlineLarge.f().copy(fontWeight = FontWeight.Bold),
        headlineMedium = b.headlineMedium.f().copy(fontWeight = FontWeight.Bold),
        headlineSmall = b.headlineSmall.f().copy(fontWeight = FontWeight.SemiBold),
        titleLarge = b.titleLarge.f().copy(fontWeight = FontWeight.SemiBold),
        titleMedium = b.titleMedium.f().copy(fontWeight = FontWeight.SemiBold),
        titleSmall = b.titleSmall.f().copy(fontWeight = FontWeight.SemiBold),
        bodyLarge = b.bodyLarge.f(), bodyMedium = b.bodyMedium.f(), bodySmall = b.bodySmall.f(),
        labelLarge = b.labelLarge.f().copy(fontWeight = FontWeight.SemiBold),
        labelMedium = b.labelMedium.f(),
        labelSmall = b.labelSmall.f().copy(fontSize = 12.sp),
    )
}
