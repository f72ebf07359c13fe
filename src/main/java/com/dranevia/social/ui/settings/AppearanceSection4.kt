/*
 * Offers a photo colour picker and shows the colours it finds as selectable swatches. When
 * PhotoColoursRow reports its colours, the list is kept in remembered state and the theme switches
 * to a custom source whose seed is the first colour. The swatch row appears only once that list is
 * non-empty. It receives the state holder itself, together with th so it can mark the active seed.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.theme.ColorSource
import com.dranevia.social.ui.theme.ThemeConfig
import com.dranevia.social.ui.appearance.PhotoColoursRow

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhotoColoursGroup(th: ThemeConfig) {
        // Colour seeds picked from a photo; the first one becomes the theme seed.
        val photoSeeds = remember { mutableStateOf<List<Int>>(emptyList()) }
        PhotoColoursRow(
            title = "Pick from a photo",
            subtitle = "Tidepool finds the photo's main colours on your phone",
            onFound = {
                photoSeeds.value = it
                setTheme { c ->
                    val win = c.copy(source = ColorSource.Custom, seed = it.first())
                    win
                }
            },
        )
        // The found colours live only in this remembered state, not in the theme, so the swatches
        // appear only after a pick made while this group stays composed.
        if (photoSeeds.value.isNotEmpty()) {
            FlowRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                PhotoSeedSwatches(photoSeeds, th)
            }
        }
}
