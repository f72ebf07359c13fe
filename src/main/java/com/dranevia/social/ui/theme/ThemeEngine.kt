/*
 * Turns a ThemeConfig into concrete colours for the UI. resolve asks seedOf for a seed ARGB and
 * picks the palette style and contrast. It then builds the light and dark ColorSchemes, either
 * from the platform's dynamic schemes or by running every Material role through dynamicScheme and
 * scheme, and adds a Brand palette and the optional black treatment from toBlack. The object keeps
 * no mutable state, so every function returns the same output for the same input, apart from the
 * clock and platform reads. scheduledDark tests a daily time window, and export and import turn a
 * config into a prefixed Base64 text code and back.
 */
package com.dranevia.social.ui.theme

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.SchemeContent
import com.google.android.material.color.utilities.SchemeExpressive
import com.google.android.material.color.utilities.SchemeFidelity
import com.google.android.material.color.utilities.SchemeFruitSalad
import com.google.android.material.color.utilities.SchemeMonochrome
import com.google.android.material.color.utilities.SchemeNeutral
import com.google.android.material.color.utilities.SchemeRainbow
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.SchemeVibrant
import java.util.Calendar
import kotlin.math.max
import kotlinx.serialization.json.Json

/**
 * Derives a full Material3 [ColorScheme] from a single seed ARGB using the
 * Material Color Utilities (HCT) algorithm, so any colour yields light/dark
 * schemes. Also resolves the whole [ResolvedTheme] for a [ThemeConfig].
 */
object ThemeEngine {

    /**
     * Builds the library's DynamicScheme for one seed, light or dark flag, style and contrast
     * level. Both scheme and brandFrom read their colours from this object.
     */
    private fun dynamicScheme(
        seedArgb: Int,
        dark: Boolean,
        style: PaletteStyle,
        contrast: Double,
    ): DynamicScheme {
        // HCT splits the seed into hue, chroma and tone, and every scheme variant is built from
        // that split.
        val hct = Hct.fromInt(seedArgb)
        // The when covers every PaletteStyle, so adding a style means adding a branch here. Muted
        // is served by SchemeNeutral.
        val variant: DynamicScheme = when (style) {
            PaletteStyle.TonalSpot  -> SchemeTonalSpot(hct, dark, contrast)
            PaletteStyle.Vibrant    -> SchemeVibrant(hct, dark, contrast)
            PaletteStyle.Expressive -> SchemeExpressive(hct, dark, contrast)
            PaletteStyle.FruitSalad -> SchemeFruitSalad(hct, dark, contrast)
            PaletteStyle.Rainbow    -> SchemeRainbow(hct, dark, contrast)
            PaletteStyle.Content    -> SchemeContent(hct, dark, contrast)
            PaletteStyle.Muted      -> SchemeNeutral(hct, dark, contrast)
            PaletteStyle.Fidelity   -> SchemeFidelity(hct, dark, contrast)
            PaletteStyle.Monochrome -> SchemeMonochrome(hct, dark, contrast)
        }
        return variant
    }

    /**
     * Evaluates one dynamic colour role against the given scheme and wraps the resulting ARGB as a
     * Compose Color.
     */
    private fun schemeC(scheme: DynamicScheme, color: DynamicColor): Color =
        Color(color.getArgb(scheme))

    /**
     * Public entry for a seeded scheme; resolve calls it once with dark false and once with dark
     * true.
     */
    fun scheme(seedArgb: Int, dark: Boolean, style: PaletteStyle, contrast: Double): ColorScheme {
        val s = dynamicScheme(seedArgb, dark, style, contrast)
        // Supplies the DynamicColor role definitions; each one is evaluated against s in the copy
        // below.
        val d = MaterialDynamicColors()
        val base = if (dark) darkColorScheme() else lightColorScheme()
        // Every role is overridden, so only the scheme's type comes from the base.
        return base.copy(
            primary = schemeC(s, d.primary()),
            onPrimary = schemeC(s, d.onPrimary()),
            primaryContainer = schemeC(s, d.primaryContainer()),
            onPrimaryContainer = schemeC(s, d.onPrimaryContainer()),
            inversePrimary = schemeC(s, d.inversePrimary()),

            secondary = schemeC(s, d.secondary()),
            onSecondary = schemeC(s, d.onSecondary()),
            secondaryContainer = schemeC(s, d.secondaryContainer()),
            onSecondaryContainer = schemeC(s, d.onSecondaryContainer()),

            tertiary = schemeC(s, d.tertiary()),
            onTertiary = schemeC(s, d.onTertiary()),
            tertiaryContainer = schemeC(s, d.tertiaryContainer()),
            onTertiaryContainer = schemeC(s, d.onTertiaryContainer()),

            background = schemeC(s, d.background()),
            onBackground = schemeC(s, d.onBackground()),
            surface = schemeC(s, d.surface()),
            onSurface = schemeC(s, d.onSurface()),
            surfaceVariant = schemeC(s, d.surfaceVariant()),
            onSurfaceVariant = schemeC(s, d.onSurfaceVariant()),
            surfaceTint = schemeC(s, d.surfaceTint()),

            inverseSurface = schemeC(s, d.inverseSurface()),
            inverseOnSurface = schemeC(s, d.inverseOnSurface()),

            error = schemeC(s, d.error()),
            onError = schemeC(s, d.onError()),
            errorContainer = schemeC(s, d.errorContainer()),
            onErrorContainer = schemeC(s, d.onErrorContainer()),
            outline = schemeC(s, d.outline()),
            outlineVariant = schemeC(s, d.outlineVariant()),
            scrim = schemeC(s, d.scrim()),

            surfaceBright = schemeC(s, d.surfaceBright()),
            surfaceDim = schemeC(s, d.surfaceDim()),
            surfaceContainer = schemeC(s, d.surfaceContainer()),
            surfaceContainerHigh = schemeC(s, d.surfaceContainerHigh()),
            surfaceContainerHighest = schemeC(s, d.surfaceContainerHighest()),
            surfaceContainerLow = schemeC(s, d.surfaceContainerLow()),
            surfaceContainerLowest = schemeC(s, d.surfaceContainerLowest()),
        )
    }

    /** Hue of a Compose colour. */
    fun hueOf(c: Color): Double = Hct.fromInt(c.toArgb()).hue

    /** Chroma (colourfulness) of an ARGB colour. */
    fun chromaOf(argb: Int): Float = Hct.fromInt(argb).chroma.toFloat()

    /** Hue of an ARGB seed. */
    fun hueOfSeed(argb: Int): Float = Hct.fromInt(argb).hue.toFloat()

    /** A vivid accent that keeps the input's hue with the chroma raised to at
     *  least 48. Light mode uses tone 42; dark mode uses tone 75. */
    fun accentFor(argb: Int, dark: Boolean): Color {
        // Only the hue carries over from the input; chroma is raised and tone is fixed below.
        val hct = Hct.fromInt(argb)
        val srcChroma = hct.chroma
        // A chroma of 20 becomes 48, while a chroma of 70 stays 70, so vivid inputs are never
        // dulled.
        val boosted = maxOf(48.0, srcChroma)
        val tone = if (dark) 75.0 else 42.0
        // Hct.from finds the nearest in-gamut colour, so the result's chroma can be lower than
        // requested when that hue and tone can't reach it.
        val out = Hct.from(hct.hue, boosted, tone).toInt()
        return Color(out)
    }

    /** Seed colour from a hue and chroma at tone 55. */
    fun seedFrom(hue: Float, chroma: Float): Int =
        Hct.from(hue.toDouble(), chroma.toDouble(), 55.0).toInt()

    /** Brand colours taken from a dark Vibrant (or Monochrome) scheme of the seed. */
    fun brandFrom(seedArgb: Int, style: PaletteStyle = PaletteStyle.TonalSpot): Brand {
        // Always builds a dark scheme at zero contrast, so brand colours don't follow the
        // light/dark mode or the user's contrast setting. Every style except Monochrome is
        // replaced by Vibrant.
        val fx = dynamicScheme(
            seedArgb, true,
            if (style != PaletteStyle.Monochrome) PaletteStyle.Vibrant else style,
            contrast = 0.0,
        )
        // Arguments are primary tones 20, 60 and 80, then tertiary tone 90, in the order Brand
        // declares its parameters.
        return Brand(
            Color(fx.primaryPalette.tone(20)),
            Color(fx.primaryPalette.tone(60)),
            Color(fx.primaryPalette.tone(80)),
            Color(fx.tertiaryPalette.tone(90)),
        )
    }

    /** The seed for a config: a preset swatch, a saved custom seed, or the
     *  system accent (Android 12+), with a default blue as fallback. */
    fun seedOf(context: Context, config: ThemeConfig): Int = when (config.source) {
        // Below Android 12 systemSeed returns null, so the System source falls back to the fixed
        // seed.
        ColorSource.System -> systemSeed(context) ?: 0xFF1E88A8.toInt()
        // An unknown or renamed preset name also falls back to the same fixed seed rather than
        // failing.
        ColorSource.Preset -> colorPresets.find { it.name == config.preset }?.seed ?: 0xFF1E88A8.toInt()
        // A custom seed is used as stored, with no validation.
        ColorSource.Custom -> config.seed
    }

    /** Android 12+ system accent (system_accent1_500), else null. */
    fun systemSeed(context: Context): Int? =
        if (systemColorsAvailable) {
            // Only reached when systemColorsAvailable is true; the ChecksSdkIntAtLeast annotation
            // lets lint accept this guard for the API 31 resource.
            context.getColor(android.R.color.system_accent1_500)
        } else null

    /** Whether system dynamic colours are available (Android 12+). */
    @get:ChecksSdkIntAtLeast(api = 31)
    val systemColorsAvailable: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Resolves the config into light and dark schemes plus a brand palette.
     * The system's own dynamic schemes are used for the System source with the
     * tonal-spot style at default contrast; otherwise the schemes are generated
     * from the seed.
     */
    @Suppress("RestrictedApi")
    fun resolve(context: Context, config: ThemeConfig, forceMinContrast: Boolean = false): ResolvedTheme {
        // Black surfaces apply in Black mode, or in Scheduled mode when scheduledBlack is set.
        val black = config.mode == ThemeMode.Black ||
            (config.mode == ThemeMode.Scheduled && config.scheduledBlack)
        // Clamps contrast to the library's range, so 3.0 becomes 1.0 and -2.0 becomes -1.0.
        val contrast = config.contrast.toDouble().coerceIn(-1.0, 1.0)
        // With forceMinContrast, 0.2 becomes 0.6 while 0.8 stays 0.8; the effective contrast is
        // then never 0.0, so the platform dynamic schemes below are skipped.
        val effectiveContrast = if (forceMinContrast) max(contrast, 0.6) else contrast

        val argb = seedOf(context, config)
        // The "Mono" preset forces Monochrome, overriding whatever style the config holds.
        val style = when {
            config.source == ColorSource.Preset && config.preset == "Mono" -> PaletteStyle.Monochrome
            else -> config.style
        }
        // The platform's own schemes are used only when all four conditions hold: System source,
        // Android 12+, TonalSpot style and zero contrast. Any other combination is generated from
        // the seed, even for the System source.
        val (light, dark) = if (config.source == ColorSource.System && systemColorsAvailable &&
            style == PaletteStyle.TonalSpot && effectiveContrast == 0.0) {
            dynamicLightColorScheme(context) to dynamicDarkColorScheme(context)
        } else {
            scheme(argb, false, style, effectiveContrast) to
                scheme(argb, true, style, effectiveContrast)
        }
        // Named presets keep their fixed brand unless shown in monochrome.
        val preset = config.preset
        val isPresetSource = config.source == ColorSource.Preset
        // Branch order matters: the two named presets return their fixed brands, and everything
        // else, including those presets in Monochrome, derives a brand from the seed and style.
        val brandField: Brand = when {
            isPresetSource && preset == "Tide teal"
                && style != PaletteStyle.Monochrome ->
                tideBrand
            isPresetSource && preset == "Ripple"
                && style != PaletteStyle.Monochrome ->
                rippleBrand
            else -> brandFrom(argb, style)
        }
        val lightIm = light
        // Black mode changes only the dark scheme; the light scheme is returned unchanged.
        val darkEx = if (black) dark.toBlack() else dark
        return ResolvedTheme(lightIm, darkEx, brandField, black)
    }

    /** True if "now" falls inside the config's daily dark window (handles wrap). */
    fun scheduledDark(
        config: ThemeConfig,
        minutesOfDay: Int = Calendar.getInstance().let {
            // The default argument reads the device clock in the default time zone, as minutes
            // since midnight from 0 to 1439.
            it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE)
        },
    ): Boolean {
        val from = config.darkFrom
        val to = config.darkTo
        // If from is 1320 and to is 420, the window wraps past midnight: 60 is dark and 720 is
        // not. If from equals to, the range is empty, so the result is always false.
        return if (from <= to) minutesOfDay in from until to else minutesOfDay >= from || minutesOfDay < to
    }

    /** Encodes the config as "RPL1:" followed by URL-safe Base64 of its JSON. */
    fun export(config: ThemeConfig): String {
        // The payload is the serializer's JSON of the whole config, encoded as UTF-8.
        val payload = Json.encodeToString(ThemeConfig.serializer(), config)
        // The URL_SAFE and NO_WRAP flags keep the code on one line and free of characters that
        // break in links or text fields.
        val encoded = Base64.encodeToString(
            payload.toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP,
        )
        return "RPL1:$encoded"
    }

    /** Parses a code made by [export]; null if it can't be decoded. */
    fun import(encoded: String): ThemeConfig? = runCatching {
        // removePrefix does nothing if the prefix is absent, so a bare Base64 payload is accepted
        // too. Surrounding whitespace from pasting is trimmed first.
        val raw = encoded.trim().removePrefix("RPL1:")
        // Ignoring unknown keys lets codes that carry extra fields still decode. Missing fields
        // are handled by the serializer's defaults.
        val json = Json { ignoreUnknownKeys = true }
        // Malformed Base64 throws here, and bad JSON throws in the next step. runCatching turns
        // both into a null result.
        val decoded = Base64.decode(raw, Base64.URL_SAFE)
            .toString(Charsets.UTF_8)
        json.decodeFromString(ThemeConfig.serializer(), decoded)
    }.getOrNull()

    /** Darken the surfaces for AMOLED black mode. */
    fun ColorScheme.toBlack(): ColorScheme {
        // background, surface, surfaceDim and surfaceContainerLowest become pure black. The other
        // container roles get fixed colours that no longer depend on the seed, and roles not
        // listed keep the dark scheme's values.
        val t = Color.Black
        val base = Color(0xFF0B0B0F)
        return copy(
            background = t,
            surface = t,
            surfaceDim = t,
            surfaceContainer = Color(0xFF111116),
            surfaceContainerHigh = Color(0xFF18181E),
            surfaceContainerHighest = Color(0xFF202027),
            surfaceContainerLow = base,
            surfaceContainerLowest = t,
        )
    }
}
