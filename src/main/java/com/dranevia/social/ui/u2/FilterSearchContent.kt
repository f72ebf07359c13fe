/*
 * Renders the filter search screen body from state holders that the caller owns and shares. The
 * text field writes queryState and each chip row writes its own selected pair. The result list
 * only reads itemsState, which this class never fills, so no search is started here. Every read of
 * a .value inside invoke makes the list recompose when that state changes.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.ui.common.ChipRow
import com.dranevia.social.ui.common.PostCard

/** Scaffold body of the filter search screen: search field, filter chip rows and the result list. */
internal class FilterSearchContent(
    private val queryState: MutableState<String>,
    private val types: List<Pair<String, String>>,
    private val dates: List<Pair<String, String>>,
    private val lengths: List<Pair<String, String>>,
    private val sorts: List<Pair<String, String>>,
    private val typeState: MutableState<Pair<String, String>>,
    private val dateState: MutableState<Pair<String, String>>,
    private val lengthState: MutableState<Pair<String, String>>,
    private val sortState: MutableState<Pair<String, String>>,
    private val itemsState: MutableState<List<Post>?>
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // The scaffold's pad is applied as outer padding. The 48dp bottom content padding leaves
        // space under the last card.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(bottom = 48.dp)
        ) {
            // The search field and the chip rows share one lazy item, so they scroll away together
            // with the results instead of staying pinned.
            item {
                OutlinedTextField(
                    value = queryState.value,
                    onValueChange = { queryState.value = it },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    placeholder = { Text("Search") },
                    singleLine = true,
                    shape = CircleShape
                )
                Spacer(Modifier.height(6.dp))
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each chip shows the pair's first element as its label. Choosing a chip
                    // replaces the whole selected pair, not just that label.
                    ChipRow(types, typeState.value, { it.first }, { typeState.value = it })
                    ChipRow(dates, dateState.value, { it.first }, { dateState.value = it })
                    ChipRow(lengths, lengthState.value, { it.first }, { lengthState.value = it })
                    ChipRow(sorts, sortState.value, { it.first }, { sortState.value = it })
                }
            }
            // The value is read once so that the null check and the list rendering use the same
            // snapshot.
            val items = itemsState.value
            // A null value means results have not arrived yet. An empty list means a finished
            // search that found nothing.
            if (items == null) {
                item { Text("Loading\u2026", Modifier.padding(16.dp)) }
            } else if (items.isEmpty() && queryState.value.trim().length >= 2) {
                // Only report "no results" once the query is long enough to have been searched
                item { Text("No results", Modifier.padding(16.dp)) }
            } else {
                // An empty list with a short query also reaches this branch and renders nothing: "
                // a " trims to "a", which has length 1. The id keys keep each card's identity when
                // the list changes, and Compose rejects duplicate keys.
                items(items, key = { it.id }) { p ->
                    PostCard(p, Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
                }
            }
        }
    }
}
