/*
 * Holds theme settings as one immutable value; every field has a default, so calling the
 * constructor with no arguments yields a complete configuration.
 */
package com.dranevia.social.ui.theme

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields missing from decoded input take these defaults, for example
 * darkFrom becomes 1140 (19 * 60).
 */
@Serializable
data class ThemeConfig(
    val mode: ThemeMode = ThemeMode.System,
    val source: ColorSource = ColorSource.Preset,
    val preset: String = "Tide teal",
    val seed: Int = 0xFF1E88A8.toInt(),
    val style: PaletteStyle = PaletteStyle.Fidelity,
    val contrast: Float = 0f,
    val darkFrom: Int = 19 * 60,
    val darkTo: Int = 7 * 60,
    val scheduledBlack: Boolean = false,
)
