/*
 * Enumerates haptic feedback profiles, each with a display label and a short description of its
 * feel.
 */
package com.dranevia.social.ui.appearance

import kotlinx.serialization.Serializable

/** The feel of haptic feedback. */
@Serializable
enum class HapticProfile(val label: String, val sub: String) {
    Classic("Classic", "One short tick"),
    /**
     * Serialized as Soft, not by its label.
     */
    Soft("Soft swell", "A gentle, rounded buzz"),
    Crisp("Crisp click", "A very short, sharp click"),
    Double("Double tap", "Two quick ticks"),
    Heavy("Heavy", "A deep, longer thud"),
}
