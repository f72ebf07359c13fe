/*
 * Renders a settings section's title as a plain Text with default styling.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SettingsPageTitle(
    private val section: SectionDef
) {
    @Composable
    operator fun invoke() {
        Text(section.title)
    }
}
