/*
 * Renders the corner controls into the caller's column from two sources. The style is read from
 * look.corners and written through upd. The roundness is read from settings.appearance.corners and
 * written through set. The two corners fields have different types and live in different objects,
 * so each handler must write to its own store.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.ui.settings.Choice
import com.dranevia.social.ui.settings.SliderSetting
import com.dranevia.social.ui.settings.set
import kotlin.math.roundToInt

/**
 * Shape page: the "Corner style" choice row, stored in the look, and the
 * "Corner roundness" slider, stored in the appearance settings.
 */
internal class U3ShapePageCornerSettings(
    private val look: U3Look,
    private val settings: RippleSettings,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Choice(
            null,
            title = "Corner style",
            options = CornerStyle.entries,
            selected = look.corners,
            onSelect = { onCornerStyleSelected(it) },
            optionLabel = { cornerStyleLabel(it) },
            hint = "Cards, sheets, buttons and fields",
        )

        // Raw values from 0.4 to 1.6 show as 40% to 160%.
        SliderSetting(
            null,
            title = "Corner roundness",
            value = settings.appearance.corners,
            onValueChange = { onRoundnessChanged(it) },
            valueRange = 0.4f..1.6f,
            format = { formatRoundness(it) },
        )
    }

    /**
     * Snapping happens when the value is written, not in the slider: 0.87 becomes 17.4, rounds to
     * 17 and is stored as 0.85, which the label then shows as 85%.
     */
    private fun onRoundnessChanged(value: Float) {
        set {
            it.copy(appearance = it.appearance.withCornerRoundness(value))
        }
    }

    private fun onCornerStyleSelected(value: CornerStyle) {
        upd {
            it.withCornerStyle(value)
        }
    }

    companion object {
        private fun cornerStyleLabel(style: CornerStyle) = style.label

        private fun formatRoundness(value: Float) =
            "${(value * 100).roundToInt()}%"

        // Roundness snaps to steps of 0.05.
        private fun AppearanceSettings.withCornerRoundness(value: Float) = copy(
            corners = (value * 20).roundToInt() / 20f,
        )

        private fun U3Look.withCornerStyle(it: CornerStyle) = copy(corners = it)
    }
}
