package com.dranevia.social.ui.custom

import kotlinx.serialization.Serializable

/** How a photo backdrop is rendered: blur, dim and an optional tint. */
@Serializable
data class BackdropLook(
    val blur: Float = 0.25f,
    val dim: Float = 0.45f,
    // Color-grade overlay (ARGB so it serializes as a flat Int). Null tint = no grade.
    val tint: Int? = null,
    val tintAmt: Float = 0.30f, // blend of the tint color over the photo
)
