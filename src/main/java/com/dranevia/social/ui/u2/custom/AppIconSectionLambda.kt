/*
 * Lays out the app icon tiles from AppIconGrid in a full-width wrapping row with 4 dp gaps between
 * tiles, followed by an explanatory note. The icon state passes through unchanged.
 */
package com.dranevia.social.ui.u2.custom

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AppIconSection(
    context: Context,
    iconState: MutableState<String?>,
) {
    // FlowRow moves tiles onto a new line when the width runs out, so any number of icons fits
    // without horizontal scrolling.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AppIconGrid(context, iconState)
    }
    // The note is placed after the FlowRow, so it always appears below the last row of tiles.
    Note("All icons are original Driftwood art. Changing it may close Driftwood on some launchers. This one stays on this phone.")
}
