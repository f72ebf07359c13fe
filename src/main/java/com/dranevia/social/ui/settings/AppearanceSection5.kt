/*
 * Holds the palette controls: a palette style choice, a contrast slider and a colour for delete
 * buttons. Style and contrast are written into the theme config through setTheme. The delete
 * colour is stored in the appearance settings through set instead.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.theme.PaletteStyle
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.engage.ColorRow
import kotlin.math.roundToInt

@Composable
fun PaletteGroup(th: ThemeConfig, appearance: AppearanceSettings) {
        Choice(
            "appearance.theme.style", "Palette style",
            PaletteStyle.entries,
            th.style, onSelect = {
                setTheme { c ->
                    val win = c.copy(style = it)
                    win
                }
            },
            optionLabel = { it.label },
        )
        // -1 softer .. 0 standard .. +1 higher; snaps to quarter steps.
        SliderSetting(
            "appearance.theme.contrast", "Contrast",
            th.contrast, -1f..1f, 7,
            onValueChange = { v -> setTheme { it.copy(contrast = (v * 4).roundToInt() / 4f) } },
            formatValue = { v ->
                if (v < -0.05f) "Softer"
                else if (v > 0.05f) "+${(v * 100).roundToInt()}%"
                else "Standard"
            },
        )
        // Writes into AppearanceSettings rather than the theme config, so palette changes do not
        // reset it.
        ColorRow("appearance.deleteAccent", "Delete buttons",
            appearance.deleteAccent,
            noneLabel = "Theme colour",
            onChange = { picked -> set { it.copy(appearance = it.appearance.copy(deleteAccent = picked)) } })
}
