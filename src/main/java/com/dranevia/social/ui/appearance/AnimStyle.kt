/*
 * Enumerates transition styles, each with a display label and a one-line description.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.Serializable

/** The overall feel of in-app screen transitions. */
@Serializable
enum class AnimStyle(val label: String, val sub: String) {
    /**
     * Kotlinx serialization stores the constant name, so labels can change freely but renaming a
     * constant breaks saved values.
     */
    Standard("Glide", "A short slide with a fade (the classic look)"),
    Gentle("Drift", "Slower and softer, like a slow current"),
    Snappy("Snap", "Quick and crisp"),
    Bouncy("Bounce", "A springy overshoot"),
    Rise("Rise", "New screens rise up from below"),
    Zoom("Zoom", "Screens grow in from the middle"),
    Fade("Fade only", "No sliding at all"),
}
