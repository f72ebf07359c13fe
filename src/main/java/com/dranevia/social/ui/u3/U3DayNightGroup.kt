/*
 * Shows the theme-mode settings. Each control writes through U3DayNightPageTheme, giving it a
 * function that copies the current ThemeConfig with one field changed.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.Toggle
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeMode

/** Theme mode; when Scheduled, also the dark hours and AMOLED black while dark. */
@Composable
internal fun ColumnScope.U3DayNightGroup(config: ThemeConfig) {
    Choice(icon = null, title = "Theme mode", options = ThemeMode.entries,
        selected = config.mode, onChange = { m -> U3DayNightPageTheme { it.copy(mode = m) } }, label = { it.label })
    // The dark-hour steppers and the AMOLED toggle appear only in Scheduled mode, though their
    // values stay stored in config in every mode.
    if (config.mode == ThemeMode.Scheduled) {
        TimeStepper(label = "Dark from", hour = config.darkFrom,
            onChange = { h -> U3DayNightPageTheme { it.copy(darkFrom = h) } })
        TimeStepper(label = "Dark until", hour = config.darkTo,
            onChange = { h -> U3DayNightPageTheme { it.copy(darkTo = h) } })
        Toggle(icon = null, title = "AMOLED black while dark", checked = config.scheduledBlack,
            onChecked = { v -> U3DayNightPageTheme { it.copy(scheduledBlack = v) } })
    }
}
