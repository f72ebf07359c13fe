package com.dranevia.social.ui.beta

import androidx.compose.ui.graphics.Color

/**
 * Background, foreground, secondary, accent and chip colours of a surface.
 */
data class Paper(
    val bg: Color,
    val fg: Color,
    val sub: Color,
    val accent: Color,
    val chip: Color,
)
