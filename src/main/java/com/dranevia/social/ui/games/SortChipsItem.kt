/*
 * Shows two chips that switch a caller-owned sort state between "new" and "popular", and anything
 * reading that state recomposes.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip

@Composable
internal fun SortChips(sort: MutableState<String>) {
    Row(
        modifier              = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // A chip is active only when the state equals its exact lowercase string, so any other
        // value leaves both chips inactive.
        Chip("New",     active = sort.value == "new",     onClick = { sort.value = "new" })
        // Writing sort.value recomposes these chips too, which moves the highlight to the tapped
        // one.
        Chip("Popular", active = sort.value == "popular", onClick = { sort.value = "popular" })
    }
}
