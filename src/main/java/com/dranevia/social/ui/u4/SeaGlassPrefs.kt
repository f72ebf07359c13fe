package com.dranevia.social.ui.u4

import kotlinx.serialization.Serializable

// The user's sea-glass preferences.
@Serializable
data class SeaGlassPrefs(
    val on: Boolean = false,
    val strength: GlassStrength = GlassStrength.Standard,
    val tinted: Boolean = false,
    val lensing: Boolean = true,
    val reduceTransparency: Boolean = false,
)
