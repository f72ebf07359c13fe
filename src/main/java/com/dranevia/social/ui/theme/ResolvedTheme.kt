/*
 * Light and dark color schemes plus brand accents and a black flag.
 */
package com.dranevia.social.ui.theme

import androidx.compose.material3.ColorScheme

data class ResolvedTheme(
    val light: ColorScheme,
    val dark: ColorScheme,
    val brand: Brand,
    val black: Boolean,
)
