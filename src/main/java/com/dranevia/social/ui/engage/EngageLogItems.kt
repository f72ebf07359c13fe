/*
 * Renders the engagement-log filters: a search field bound to the query, chips that set the entry
 * type and the day range, an undo-batch button, and a note. The controls only write the shared
 * states they are given.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.PillButton

@Composable
internal fun EngageLogItems(q: MutableState<String>, type: MutableState<String?>, range: MutableIntState,
    items: MutableState<List<EngLog>?>, confirmBatch: MutableState<String?>) {
    Field(q.value, { q.value = it }, "Search: @user, post id, batch, reason…")
    ChipLine {
        // The null key is the "All" chip. A chip shows as selected when its key equals the type
        // state.
        listOf<Pair<String?, String>>(null to "All", "adjust" to "Changes", "remove" to "Removals", "reverse" to "Undos").forEach { (key, label) ->
            Chip(label, type.value == key, { type.value = key })
        }
    }
    ChipLine {
        // Values are days, the unit both loaders read from range; 0 sets no lower time bound.
        listOf(0 to "Any time", 1 to "Today", 7 to "7 days", 30 to "30 days").forEach { (v, l) ->
            Chip(l, range.intValue == v, { range.intValue = v })
        }
    }
    // Offer to undo the whole batch when the query matches the batch id of a loaded entry.
    if (q.value.isNotBlank() && !items.value.isNullOrEmpty() && items.value!!.any { it.batch == q.value }) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
            // Only records the query as the batch to confirm; nothing is undone here.
            PillButton("Undo this whole batch", onClick = { confirmBatch.value = q.value },
                icon = Icons.AutoMirrored.Rounded.Undo, destructive = true)
        }
    }
    Note("Entries are never deleted. Undo puts the old value back and adds its own entry.")
}
