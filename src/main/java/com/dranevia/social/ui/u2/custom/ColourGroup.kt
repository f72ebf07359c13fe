/*
 * Wraps PresetNote in a settings Group titled Colour and passes the settings and colour scheme
 * through unchanged.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.settings.Group

/** The Colour section: preset swatches and the theme note. */
@Composable
internal fun ColourGroup(settings: AppearanceSettings, cs: ColorScheme) {
    Group("Colour") { PresetNote(settings, cs) }
}
