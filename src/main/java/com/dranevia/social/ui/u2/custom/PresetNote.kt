/*
 * Puts the preset swatches in a wrapping row and adds a note below that names the active theme.
 * The note and the swatches read the same settings, so the label follows whichever swatch is
 * selected.
 */
package com.dranevia.social.ui.u2.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AppearanceSettings
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.theme.ColorSource

/** The preset swatches, then a note on where the advanced colour controls (custom colours, Material You, contrast) live. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PresetNote(settings: AppearanceSettings, cs: ColorScheme) {
    // PresetChips emits its boxes straight into this row, so the 10dp gaps fall between individual
    // swatches, and a full row wraps to a new line.
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) { PresetChips(settings, cs) }
    val src = settings.theme.source
    // Under a Preset source the note shows the stored preset name. For any other source it shows
    // that source's own label, so a leftover preset name never appears.
    val label = if (src == ColorSource.Preset) settings.theme.preset else settings.theme.source.label
    Note("Theme: $label. Custom colours, Material You and contrast live in Appearance.")
}
