/*
 * Renders one slider for the look's spacing factor and a note below it. The slider's label lambda
 * names the range, and its change lambda rounds the value before passing it to upd.
 */
package com.dranevia.social.ui.u3

import com.dranevia.social.ui.appearance.*

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.SliderSetting
import kotlin.math.roundToInt

// Spacing group: scales gaps across the UI.
internal class SpacingSection(private val look: U3Look) {
    @Composable
    fun ColumnScope.Content() {
        val spacingValue = look.spacing
        // The label picks a band by the thresholds 0.9, 1.1 and 1.25, then appends the percent.
        // For example, 1.13 shows "Airy · 113%" and is saved as 22.6 → 23 → 1.15.
        SliderSetting(
            null, "Spacing", spacingValue, 0.75f..1.4f, 0,
            remember {
                { f: Float ->
                    (if (f < 0.9f) "Tight" else if (f < 1.1f) "Standard" else if (f < 1.25f) "Airy" else "Very airy") +
                        " \u00b7 " + (f * 100).roundToInt() + "%"
                }
            },
            null,
            // Snaps to steps of 0.05
            remember { { f: Float -> upd { it.copy(spacing = (20 * f).roundToInt() / 20f) } } }
        )
        Note("Works with your list density. Gaps between posts, rows and sections grow or shrink together.")
    }
}
