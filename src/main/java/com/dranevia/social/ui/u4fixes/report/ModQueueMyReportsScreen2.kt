/*
 * Builds the column content of the page listing the user's own reports from three state holders
 * that it only reads: an error message, the loaded report maps and warning strings. Each value is
 * read inside the lambda, so a caller setting any of them causes the page to recompose. The error
 * takes precedence, a null list means loading, and any other list is drawn as rows.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState

/** Page body of the "my reports" screen: the load error, a spinner while loading, or the list with warnings on top. */
internal fun myReportsPageContent(
    cs: ColorScheme,
    itemsState: MutableState<List<Map<String, Any?>>?>,
    errState: MutableState<String?>,
    warningsState: MutableState<List<String>>
): @Composable ColumnScope.() -> Unit = {
  val items = itemsState.value
  val err = errState.value
  when {
    // This is checked before the list, so a failed load shows the error even while a list from an
    // earlier load is still held.
    err != null -> EmptyState("Couldn\u2019t load your reports", err)
    // A null list means loading is not finished. An empty list is not null, so it falls through to
    // the list branch and its "No reports yet" line.
    items == null -> Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
      CircularProgressIndicator()
    }
    else -> {
      LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp),
          contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 32.dp)) {
        val warnings = warningsState.value
        // Warnings appear only once a list exists. They sit above the heading and use the error
        // color.
        if (warnings.isNotEmpty()) {
          item {
            Text("Warnings", color = cs.error, style = MaterialTheme.typography.titleSmall)
          }
          items(warnings) { warning ->
            Text(warning, color = cs.error, style = MaterialTheme.typography.bodySmall)
          }
        }
        when {
          items.isEmpty() -> item {
            Text("No reports yet", style = MaterialTheme.typography.bodyMedium)
          }
          else -> item {
            Text("Your reports", color = cs.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
          }
        }
        // Reports are keyed by their id so rows keep their state across reloads.
        items(items, key = { str(it["id"]) ?: "" }) { report ->
          val status = str(report["status"]) ?: "open"
          Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)) {
            // A missing reason_code becomes REPORT and a missing status becomes open. For example,
            // reason_code spam with status closed shows "SPAM • closed", and an empty map shows
            // "REPORT • open".
            Text(text = "${(str(report["reason_code"]) ?: "REPORT").uppercase()} \u2022 $status",
                style = MaterialTheme.typography.titleSmall)
            // A report without content_type is shown as post.
            Text(text = str(report["content_type"]) ?: "post",
                style = MaterialTheme.typography.bodySmall)
          }
        }
      }
    }
  }
}
