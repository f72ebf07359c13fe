/*
 * Renders the review queue inside a column: a scrollable row of status chips with counts, a row of
 * category chips, then one body chosen from error, spinner, empty message or a list of report
 * rows. Tapping a chip only writes into the caller's status or kind state, so the caller owns
 * reloading, while this composable just reads data, err and counts. The body checks the error
 * first, then loading, then empty, then shows the list.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.list
import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Chip
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.PaddingValues

/** The review queue page body: status + category chips, urgency banner, rows. */
@Composable
fun ColumnScope.ReviewQueuePage(
    counts: Map<String, Any?>, status: androidx.compose.runtime.MutableState<String>,
    kind: androidx.compose.runtime.MutableState<String?>,
    data: androidx.compose.runtime.MutableState<Map<String, Any?>?>,
    err: androidx.compose.runtime.MutableState<String?>,
) {
    Row(Modifier.fillMaxWidth().horizontalScroll(androidx.compose.foundation.rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only the "open" and "hidden" keys get a count; any other key gets 0, so its chip keeps
        // the bare label.
        STATUSES.forEach { (key, lab) ->
            val n = when (key) { "open" -> long_(counts["open"]); "hidden" -> long_(counts["hidden"]); else -> 0L }
            // A count of 3 turns the label into "lab · 3", and a count of 0 leaves it unchanged.
            val label = if (n > 0) "$lab · $n" else lab
            Chip(label, status.value == key, { status.value = key })
        }
    }
    Row(Modifier.fillMaxWidth().horizontalScroll(androidx.compose.foundation.rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null key is a valid choice; it gets no leading icon, because kindIcon is only called
        // for non-null keys.
        KINDS.forEach { (key, lab) -> Chip(lab, kind.value == key, { kind.value = key }, leading = key?.let { kindIcon(it) }) }
    }

    // This is computed before the branch so the empty check below can use it.
    val items = data.value?.get("items").list().map { it.map() }
    when {
        // An error takes priority even when older data is still held.
        err.value != null -> EmptyState("Couldn’t load the queue", err.value)
        // Null data with no error means the queue is still loading.
        data.value == null -> Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        items.isEmpty() -> EmptyState(
            if (status.value == "open") "All clear" else "Nothing here",
            if (status.value == "open") "No open reports right now." else null,
        )
        else -> LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The urgent banner shows only on the open tab with a positive urgent count, and it is
            // the first list item.
            if (long_(counts["urgent"]) > 0 && status.value == "open") item { urgentBanner(counts) }
            // Rows are keyed by their id so Compose keeps each row's state when the list changes.
            items(items.size, key = { (items[it]["id"] as? String) ?: "" }, itemContent = reviewQueueCaseItem(items))
        }
    }
}
