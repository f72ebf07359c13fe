/*
 * Holds the serializable settings for a background fill, with a default for every field so a
 * missing field decodes to a two-color linear fill.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps any encoded type name unchanged when this class is moved or renamed.
 */
@Serializable
@SerialName("com.dranevia.social.ui.u3.TideCanvas")
data class TideCanvas(
    val kind: CanvasKind = CanvasKind.Linear,
    val colors: List<Int> = listOf(0xFF0E1B2E.toInt(), 0xFF1E88A8.toInt()),
    val angle: Int = 135,
    val animated: Boolean = false,
    val fade: Float = 0.35f,
    val grain: Boolean = false,
)
