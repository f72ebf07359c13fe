/*
 * Holds one appearance setup as a serializable value, with a default for every field so that
 * stored data missing some fields can still be decoded into a complete look. Accents and canvases
 * are stored in maps keyed by string and read through the two lookup methods.
 */
package com.dranevia.social.ui.appearance

import com.dranevia.social.ui.u4.SeaGlassPrefs
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, U3Look() is a full baseline look, and copy() can change
 * single settings.
 */
@Serializable
data class U3Look(
    val headScale: Float = 1f,
    val bodyScale: Float = 1f,
    val weight: Int = 0,
    val tracking: Int = 0,
    val headFont: String? = null,
    val corners: CornerStyle = CornerStyle.Rounded,
    val avatarShape: ShapePack = ShapePack.Circle,
    val iconShape: ShapePack = ShapePack.Circle,
    val spacing: Float = 1f,
    val anim: AnimStyle = AnimStyle.Standard,
    val animSpeed: Float = 1f,
    val haptic: HapticProfile = HapticProfile.Classic,
    val hapticStrength: Float = 1f,
    val navIndicator: NavIndicator = NavIndicator.Pill,
    val navIcons: NavIcons = NavIcons.Mixed,
    val accents: Map<String, Int> = emptyMap(),
    val canvases: Map<String, TideCanvas> = emptyMap(),
    val night: NightLook = NightLook(),
    val boldText: Boolean = false,
    val highContrast: Boolean = false,
    val largeText: Boolean = false,
    val saved: List<SavedLook> = emptyList(),
    val glass: SeaGlassPrefs = SeaGlassPrefs(),
) {
    /**
     * Returns null both for a null key and for a key with no accent, and unlike canvasFor it never
     * falls back to "all".
     */
    fun accentFor(c: String?): Int? = c?.let { accents[it] }

    // Falls back to the canvas stored under "all" when no specific one exists.
    fun canvasFor(c: String?): TideCanvas? =
        c?.let { canvases[it] } ?: canvases["all"]
}
