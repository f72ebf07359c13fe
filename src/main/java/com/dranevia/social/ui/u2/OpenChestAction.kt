/*
 * Renders the chest list from shared state: a null list means the chests are still loading, and
 * any other list becomes a lazy column with a leading divider followed by one ChestRow per chest.
 * editState is never read here; it is passed through so each row's edit button can set it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.engage.ChestInfo
import com.dranevia.social.ui.engage.Loading

/** Chest list; shows the loading state until the chests are known. */
@Composable
internal fun ChestList(
    padding: PaddingValues,
    chests: MutableState<List<ChestInfo>?>,
    editState: MutableState<ChestInfo?>,
) {
    val items = chests.value
    // Null and empty differ: an empty list shows only the divider, not the loading view.
    if (items == null) {
        Loading(padding)
        return
    }
    // The 96dp bottom content padding lets the last row scroll up past the bottom edge instead of
    // ending flush with it.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(bottom = 96.dp),
    ) {
        item { HorizontalDivider() }
        // Keys use the chest name, so names must be unique within the list, because Compose
        // rejects duplicate keys.
        items(items, key = { it.name }) { chest ->
            ChestRow(chest, editState)
        }
    }
}
