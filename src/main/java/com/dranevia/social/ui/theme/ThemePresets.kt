/*
 * The named colour presets and the two fixed brand palettes. Presets are listed in the order
 * the pickers show them: the built-in swatches, then the sea-life sets added with the U3 look
 * (the extra and new lists of U3Presets.java and U3AppKt.java). A preset is found by its name,
 * which is what ThemeConfig stores. "Tide teal" and "Ripple" also have a fixed brand palette
 * each; every other seed gets a brand derived by ThemeEngine.brandFrom. This is the Kotlin
 * source of the decompiled ThemeEngineKt.java.
 */
package com.dranevia.social.ui.theme

import androidx.compose.ui.graphics.Color

private const val TIDE_SEED: Int = 0xFF1E88A8.toInt()
private const val RIPPLE_SEED: Int = 0xFF1565FF.toInt()
private const val SEAFOAM_SEED: Int = 0xFF20D3B5.toInt()

/** Every selectable preset, built-ins first; the first entry is ThemeConfig's default. */
val colorPresets: List<ColorPreset> = listOf(
    ColorPreset("Tide teal", TIDE_SEED),
    ColorPreset("Ripple", RIPPLE_SEED),
    ColorPreset("Wake seafoam", SEAFOAM_SEED),
    ColorPreset("Cobalt", 0xFF1F5BFF.toInt()),
    ColorPreset("Ocean", 0xFF0077B6.toInt()),
    ColorPreset("Sky", 0xFF4FA8FF.toInt()),
    ColorPreset("Indigo", 0xFF3F51B5.toInt()),
    ColorPreset("Violet", 0xFF7E57C2.toInt()),
    ColorPreset("Teal", 0xFF00897B.toInt()),
    ColorPreset("Emerald", 0xFF2E7D32.toInt()),
    ColorPreset("Lime", 0xFF7CB342.toInt()),
    ColorPreset("Amber", 0xFFFFA000.toInt()),
    ColorPreset("Sunset", 0xFFF4511E.toInt()),
    ColorPreset("Crimson", 0xFFC62828.toInt()),
    ColorPreset("Rose", 0xFFD81B60.toInt()),
    ColorPreset("Graphite", 0xFF5F6B7A.toInt()),
    ColorPreset("Mono", 0xFF808080.toInt()),
    ColorPreset("Lagoon", 0xFF00B4C6.toInt()),
    ColorPreset("Abyss", 0xFF1A237E.toInt()),
    ColorPreset("Coral", 0xFFFF6F61.toInt()),
    ColorPreset("Kelp", 0xFF4E7D3A.toInt()),
    ColorPreset("Pearl", 0xFFB8A9C9.toInt()),
    ColorPreset("Sandbar", 0xFFD4A76A.toInt()),
    ColorPreset("Sea glass", 0xFF7FC8A9.toInt()),
    ColorPreset("Urchin", 0xFF6A1B9A.toInt()),
    ColorPreset("Anemone", 0xFFE91E8C.toInt()),
    ColorPreset("Starfish", 0xFFFF8F00.toInt()),
    ColorPreset("Driftwood", 0xFF8D6E63.toInt()),
    ColorPreset("Storm", 0xFF455A64.toInt()),
    ColorPreset("Glacier", 0xFF80DEEA.toInt()),
    ColorPreset("Lava", 0xFFBF360C.toInt()),
    // U3 sea-life presets.
    ColorPreset("Sonar", 0xFF1494B8.toInt()),
    ColorPreset("Tidepool", 0xFF2C8C99.toInt()),
    ColorPreset("Nautilus", 0xFFB5651D.toInt()),
    ColorPreset("Moon jelly", 0xFF9FA8DA.toInt()),
    ColorPreset("Plankton", 0xFF7BD389.toInt()),
    ColorPreset("Squid ink", 0xFF2B2D42.toInt()),
    ColorPreset("Glow tide", 0xFF00E5FF.toInt()),
    ColorPreset("Red tide", 0xFFB71C1C.toInt()),
    ColorPreset("Sunset Reef", 0xFFFF8A3D.toInt()),
    ColorPreset("Mangrove", 0xFF5D7A3A.toInt()),
    ColorPreset("Sunken gold", 0xFFC9A227.toInt()),
    ColorPreset("Bluefin", 0xFF0D5C8C.toInt()),
    ColorPreset("Jellyfish", 0xFFF48FB1.toInt()),
    ColorPreset("Orca", 0xFF263238.toInt()),
    ColorPreset("Bioluminescence", 0xFF3DDC97.toInt()),
)

/** The same list under the capitalised name some screens use. */
@get:JvmName("getColorPresetList")
val ColorPresets: List<ColorPreset> get() = colorPresets

/** Fixed brand of the "Ripple" preset: navy, electric blue, sky and ice. */
val RippleBrand = Brand(Color(0xFF061A3D), Color(0xFF1565FF), Color(0xFF6FA8FF), Color(0xFFCFE3FF))

/** Fixed brand of the default "Tide teal" preset, and the brand outside any theme. */
val TideBrand = Brand(Color(0xFF0E1B2E), Color(0xFF1E88A8), Color(0xFF4FD1E8), Color(0xFFCFF7F2))

/* The names ThemeEngine.resolve reads them by (JVM names kept apart from the getters above). */
@get:JvmName("tideBrandOf")
internal val tideBrand: Brand get() = TideBrand
@get:JvmName("rippleBrandOf")
internal val rippleBrand: Brand get() = RippleBrand
