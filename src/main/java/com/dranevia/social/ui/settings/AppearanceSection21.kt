/*
 * Draws one tappable swatch for each entry in colorPresets inside a flow row. Each swatch is a
 * circle filled with a gradient from the preset's seed colour to the accent that ThemeEngine
 * derives from that seed. The preset's name appears underneath. The selected swatch gets a thicker
 * onSurface border and a white icon. Tapping a swatch calls setTheme with a transform that
 * switches the source to Preset and stores the preset's name and seed.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.ColorPreset
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.theme.colorPresets

class AppearanceSection21(private val th: ThemeConfig) {
    @Composable
    operator fun invoke(`$this$FlowRow`: FlowRowScope) {
        for (p in colorPresets) {
            // Selection matches by name alone, so a swatch can show as selected even when
            // th.source is not Preset.
            val selected = th.preset == p.name
            val seedColor = Color(p.seed)
            // The accent is recomputed for every preset on every recomposition. It is not
            // remembered.
            val accentColor = ThemeEngine.accentFor(p.seed, false)
            // clip comes before clickable, so the ripple follows the rounded shape. padding comes
            // after clickable, so the padded area still takes taps. The click lambda is keyed on
            // p.
            Column(Modifier.width(76.dp).clip(RoundedCornerShape(16.dp)).clickable(onClick = remember(p) { { selectPreset(p) } }).padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.size(44.dp).clip(CircleShape)
                        .background(Brush.linearGradient(listOf(seedColor, accentColor)))
                        .border(if (selected) 3.dp else 1.dp, if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outlineVariant, CircleShape),
                        contentAlignment = Alignment.Center) {
                    if (selected) {
                        Icon(Icons.Rounded.Check, null, tint = Color.White)
                    }
                }
                // maxLines = 1 keeps each name to one line inside the 76dp column.
                Text(p.name, Modifier.padding(top = 4.dp), maxLines = 1, style = MaterialTheme.typography.labelSmall)
            }
        }
    }

    /**
     * source, preset and seed are set together, so the stored seed always belongs to the named
     * preset.
     */
    private fun withPreset(p: ColorPreset, th: ThemeConfig): ThemeConfig = th.copy(source = ColorSource.Preset, preset = p.name, seed = p.seed)

    private fun selectPreset(p: ColorPreset) = setTheme { withPreset(p, it) }
}
