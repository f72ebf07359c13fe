/*
 * Builds the Appearance settings rows: a wrapping row of font chips, two sliders and a density
 * choice, all read from the passed settings. Each control writes back by passing set a lambda that
 * copies the whole settings object with one appearance field replaced, so other settings are
 * carried over. Slider values are snapped to multiples of 0.05 before they are stored.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.Density
import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.theme.Fonts
import kotlin.math.roundToInt

/**
 * The Appearance section content: font picker, text size, corner roundness, and density.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.AppearanceGroupContent(
    settings: AppearanceSettings,
) {
    // Font picker — rendered in each font's own family
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            "Font",
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(8.dp))
        // FlowRow wraps the chips onto further lines when the font labels do not fit the width,
        // keeping 8dp gaps both across and down.
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            UiFont.entries.forEach { font ->
                val selected = settings.font == font
                // The chip whose font equals the stored one uses primary, the rest
                // surfaceContainer; fg pairs each background with its matching on-color.
                val bg = if (selected) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.surfaceContainer
                val fg = if (selected) MaterialTheme.colorScheme.onPrimary
                else MaterialTheme.colorScheme.onSurface
                // Modifier order matters here: clip comes first so both the rectangle background
                // and the click ripple are cut to the pill shape, and padding comes last so the
                // whole padded chip is the tap target.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(bg, RectangleShape)
                        .clickable { set { s ->
                            s.copy(appearance = s.appearance.copy(font = font))
                        } }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                ) {
                    // Each label is drawn in the family Fonts.ui returns for that font, so the
                    // chip previews it.
                    Text(
                        font.label,
                        color = fg,
                        fontFamily = Fonts.ui(font),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }

    // The callback multiplies by 20, rounds and divides, snapping to 0.05 steps: 1.037 becomes
    // 20.74, then 21, then 1.05, which the label shows as 105%.
    SliderSetting(
        key = "appearance.textScale",
        title = "Text size",
        value = settings.textScale,
        onValueChange = { v ->
            set { s ->
                s.copy(appearance = s.appearance.copy(textScale = (v * 20).roundToInt() / 20.0f))
            }
        },
        valueRange = 0.85f..1.3f,
        steps = 8,
        valueLabel = { "${(it * 100).roundToInt()}%" },
    )

    // No steps are passed here, so only the rounding in the callback quantizes the value: 0.93
    // becomes 18.6, then 19, stored as 0.95.
    SliderSetting(
        key = "appearance.corners",
        title = "Corner roundness",
        value = settings.corners,
        onValueChange = { v ->
            set { s ->
                s.copy(appearance = s.appearance.copy(corners = (v * 20).roundToInt() / 20.0f))
            }
        },
        valueRange = 0.5f..1.5f,
        valueLabel = { "${(it * 100).roundToInt()}%" },
    )

    // Every Density entry is offered, labeled by its label, and a pick replaces only the density
    // field.
    Choice(
        key = "appearance.density",
        title = "Density",
        options = Density.entries,
        selected = settings.density,
        onSelected = { d ->
            set { s -> s.copy(appearance = s.appearance.copy(density = d)) }
        },
        label = { it.label },
    )
}
