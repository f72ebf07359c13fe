package com.dranevia.social.ui.liquid

import W1.e_2

/** The look of a glass element. */
data class GlassSpec(
    val tint: Float = 0.22f,
    val blur: e_2 = e_2(18f),
    val refraction: Float = 0.55f,
    val bevel: Float = 0.18f,
    val chroma: Float = 0.25f,
    val rim: Float = 0.55f,
    val sheen: Float = 0.18f,
    val saturation: Float = 1.25f,
)
