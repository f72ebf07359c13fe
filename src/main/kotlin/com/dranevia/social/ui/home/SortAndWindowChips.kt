/*
 * Renders a sort selector whose state the caller owns. It shows one horizontally scrolling row
 * with a chip for each Sort entry, and a second row of TopWindow chips only while Top is selected.
 * Tapping a chip writes straight into the matching MutableState, so the caller sees the choice and
 * this composable recomposes with it.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Sort
import com.dranevia.social.data.TopWindow
import com.dranevia.social.ui.common.Chip

@Composable
private fun SortAndWindowChips(
    sort: androidx.compose.runtime.MutableState<Sort>,
    window: androidx.compose.runtime.MutableState<TopWindow>,
) {
    Column {
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Sort.entries.forEach { s ->
                Chip(s.label, selected = sort.value == s) { sort.value = s }
            }
        }
        // The window row leaves composition when sort moves off Top, but window keeps its value,
        // so returning to Top restores the earlier window while the row's scroll position starts
        // over.
        if (sort.value == Sort.Top) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TopWindow.entries.forEach { w ->
                    Chip(w.label, selected = window.value == w) { window.value = w }
                }
            }
        }
    }
}
