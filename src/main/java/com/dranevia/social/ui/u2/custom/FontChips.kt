/*
 * Shows one pill per UiFont entry, and tapping a pill stores that font in the appearance settings
 * through set. The selected pill is filled with primary and uses onPrimary text. The others use
 * surfaceContainerHighest and onSurface, and the highlight follows the incoming settings.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.data.UiFont
import com.dranevia.social.ui.settings.set
import com.dranevia.social.ui.theme.Fonts

/** The available UI font families, shown as chips in the app's own font. */
@Composable
internal fun FontChips(settings: AppearanceSettings, cs: ColorScheme) {
    // Chips appear in the declaration order of UiFont.entries.
    UiFont.entries.forEach { f ->
        val selected = settings.font == f
        // Clip comes before background and clickable, so the fill and the touch ripple stay round.
        // Padding comes after clickable, so the whole padded pill responds to taps.
        Box(
            Modifier.clip(CircleShape).background(if (selected) cs.primary else cs.surfaceContainerHighest)
                .clickable { set { s -> s.copy(appearance = s.appearance.copy(font = f)) } }
                .padding(horizontal = 14.dp, vertical = 8.dp)
        ) {
            // Fonts.ui(f) sets each label in the family it selects, so each chip previews its own
            // font.
            Text(f.label,
                color = if (selected) cs.onPrimary else cs.onSurface,
                fontFamily = Fonts.ui(f),
                style = MaterialTheme.typography.labelLarge)
        }
    }
}
