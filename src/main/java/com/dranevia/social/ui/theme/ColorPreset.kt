package com.dranevia.social.ui.theme

/** A named color preset and its seed color. */
data class ColorPreset(val name: String, val seed: Int)
