/*
 * Three serializable presets trade fill opacity against blur. As alpha falls from 0.84 through
 * 0.68 to 0.50, blur rises from 22 through 28 to 34, so a clearer panel is also more frosted.
 */
package com.dranevia.social.ui.u4

import kotlinx.serialization.Serializable

/** One dial for all glass: how much it lets through. */
@Serializable
enum class GlassStrength(
    val label: String,
    val sub: String,
    /** Fill opacity: lower lets more of the backdrop through. */
    val alpha: Float,
    /** Backdrop blur radius. */
    val blur: Float,
) {
    Subtle("Subtle", "Mostly solid with a hint of what's behind", alpha = 0.84f, blur = 22f),
    Standard("Standard", "Frosted: the balanced look", alpha = 0.68f, blur = 28f),
    Clear("Clear", "See more of what's behind", alpha = 0.50f, blur = 34f),
}
