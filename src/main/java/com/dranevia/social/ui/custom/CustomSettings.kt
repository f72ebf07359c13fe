/*
 * Holds the whole backdrop configuration as one serializable value, and answers two questions from
 * it: which photo keys are in use, and what photo and look a given screen should show, with
 * per-screen slots taking precedence over the universal fallback.
 */
package com.dranevia.social.ui.custom

import kotlinx.serialization.Serializable

/**
 * The backdrop configuration as one value: a Universal backdrop (and look) shared by every
 * screen, plus optional per-screen overrides.
 */
@Serializable
data class CustomSettings(
    val on: Boolean = true,
    val universal: BackdropPhoto? = null,     // fallback for every screen
    val look: BackdropLook = BackdropLook(),  // Universal look
    val screens: Map<String, BackdropSlot> = emptyMap(),
    /** Bottom-tab-bar look. */
    val tabBar: TabBarStyle = TabBarStyle.Classic,
) {
    /** Every non-blank photo key this configuration uses (universal + per-screen). */
    fun keys(): Set<String> = buildList {
        universal?.let { add(it) }
        // Slots without a photo are skipped, and a key shared by several screens appears once
        // after the final toSet.
        screens.values.mapNotNull { it.photo }.forEach { add(it) }
    }.map { it.key }.filter { it.isNotBlank() }.toSet()

    /** The photo + look to show on [screen] right now, or null for the theme's default. */
    fun resolve(screen: String): Pair<BackdropPhoto, BackdropLook>? {
        if (!on) return null                                    // master switch off → default look
        val slot = screens[screen]
        if (slot?.off == true) return null                      // screen explicitly turned off
        // If a slot's photo is unusable, the universal photo is shown instead, but the slot's look
        // still applies when it has one.
        val photo = (slot?.photo?.takeIf { it.usable } ?: universal?.takeIf { it.usable })
            ?: return null
        return photo to (slot?.look ?: look)
    }
}
