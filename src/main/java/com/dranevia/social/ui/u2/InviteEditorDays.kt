/*
 * Offers fixed expiry lengths in days as single-choice chips that write into the shared
 * expiresDays state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.FilterChip
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun FlowRowScope.daysChips(expiresDays: MutableState<Int>) {
    // 0 days means the invite never expires
    for ((d, label) in listOf(1 to "1 day", 7 to "7 days", 30 to "30 days", 0 to "Never")) {
        // A chip is selected only when the state equals its value exactly, so a starting value
        // outside 1, 7, 30 or 0 leaves every chip unselected.
        FilterChip(selected = expiresDays.value == d, onClick = { setDays(expiresDays, d) }, label = { Text(label) })
    }
}

fun setDays(expiresDays: MutableState<Int>, d: Int) { expiresDays.value = d }
