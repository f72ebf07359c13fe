package com.dranevia.social.ui.theme

import androidx.compose.ui.graphics.Color

/** Accent color family. */
data class Brand(val deep: Color, val vivid: Color, val light: Color, val ice: Color)
