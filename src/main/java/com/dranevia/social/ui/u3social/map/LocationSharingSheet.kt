/*
 * Lays out the location-sharing sheet body: a full-width, vertically scrolling column with a title
 * above TideMapSettings. The settings report a chosen MapPos through a callback that stores it in
 * myFix, so anything reading myFix sees the pick.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Content of the location-sharing bottom sheet; a position picked in the settings is written into [myFix]. */
@Composable
internal fun ColumnScope.LocationSharingSheet(
    myFix: MutableState<MapPos?>,
) {
    // navigationBarsPadding keeps the last items above the system navigation bar, and
    // verticalScroll lets settings taller than the sheet scroll.
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = "Location sharing", modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp), style = MaterialTheme.typography.titleLarge)
        // remember keeps one lambda instance across recompositions, so TideMapSettings gets the
        // same callback each time.
        val onPick = remember { { p: MapPos -> myFix.value = p } }
        TideMapSettings(onPick)
    }
}
