/*
 * Draws one 40dp circle for each entry in colorPresets. Each circle is filled with a gradient from
 * the preset's seed colour to the accent ThemeEngine.accentFor derives from it. Tapping a circle
 * writes that preset into the stored appearance theme through set. The ring and check mark come
 * only from the settings passed in, so they move to the new swatch once the updated settings come
 * back.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.settings.set
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.colorPresets
import icons.AppIcons

/** Circular swatch chips for every colour preset. */
@Composable
internal fun PresetChips(settings: AppearanceSettings, cs: ColorScheme) {
    colorPresets.forEach { p ->
        val selected = settings.theme.source == ColorSource.Preset && settings.theme.preset == p.name
        val seed = Color(p.seed)
        // The second gradient stop is computed from the same seed, so the two ends of each swatch
        // always belong to one preset.
        val base = ThemeEngine.accentFor(p.seed, false)
        // A selected swatch gets a 3dp onSurface ring and a check icon, and the others get a 1dp
        // outlineVariant ring. The icon has a null description because the box's semantics already
        // carry the preset name.
        Box(
            Modifier.size(40.dp).clip(CircleShape).background(Brush.linearGradient(listOf(seed, base)))
                .border(if (selected) 3.dp else 1.dp, if (selected) cs.onSurface else cs.outlineVariant, CircleShape)
                .clickable {
                    // Source, preset name and seed are written in one update. The nested copies
                    // keep every other appearance and theme field as it was.
                    set { s ->
                        s.copy(appearance = s.appearance.copy(theme = s.appearance.theme.copy(
                            source = ColorSource.Preset, preset = p.name, seed = p.seed)))
                    }
                }
                .semantics { contentDescription = p.name },
            contentAlignment = Alignment.Center,
        ) { if (selected) Icon(AppIcons.check(), null, tint = Color.Unspecified) }
    }
}
