/*
 * Lays the font chips out in a full-width row with 16dp horizontal and 6dp vertical padding.
 * FontChips emits its pills directly into this row, so spacing applies between individual chips.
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

/** The font chips, laid out in a wrapping row. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FontGroup(settings: AppearanceSettings, cs: ColorScheme) {
    // The 8dp vertical gap only takes effect once the chips overflow the width and wrap to another
    // line.
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { FontChips(settings, cs) }
}
