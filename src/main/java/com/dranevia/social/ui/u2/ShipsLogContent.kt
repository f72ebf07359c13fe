/*
 * Renders a log viewer: a scrolling row of filter chips bound to the caller's nullable kind state,
 * a Clear button, a note, then either an empty state or a lazy list of rows. This function only
 * writes the chosen kind and never filters; it shows exactly the lines it is given.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.EmptyState

@Composable
internal fun ShipsLogContent(lines: List<DevLogLine>, kindDelegate: MutableState<String?>) {
  // Filter chips by log kind; null shows every line.
  Row(
    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // Each pair maps a stored kind to its chip label. Null belongs to the All chip, so that chip
    // is selected whenever the state holds null.
    for ((value, label) in listOf(null to "All", "app" to "App", "net" to "Network", "nav" to "Screens")) {
      // Tapping the selected chip writes the same value again, so a chip cannot be toggled off.
      FilterChip(kindDelegate.value == value, { kindDelegate.value = value }, { Text(label) })
    }
    Button({ DevLog.clear() }) { Text("Clear") }
  }
  DevNote("Newest first · last 400 lines · kept in memory on this phone only.")
  // An empty list replaces the whole list with the empty state.
  if (lines.isEmpty()) EmptyState("Nothing yet", "Use the app and come back.")
  else LazyColumn(Modifier.fillMaxWidth()) {
    items(lines) { line -> LogRow(line) }
  }
}
