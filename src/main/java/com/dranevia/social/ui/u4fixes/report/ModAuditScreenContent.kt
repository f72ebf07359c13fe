/*
 * Renders the moderation audit log (ReportApi.audit) inside a Page. It picks one of four views from
 * two remembered state values: an error note, a centred spinner while the list is still null, an
 * empty-state note, or a lazy list with each entry drawn by LogRow; tapping one opens its case.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.dranevia.social.data.friendly
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Page

@Composable
fun ModAuditScreen() {
    var items by remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    var err by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { runCatching { ReportApi.audit() }.onSuccess { items = it }.onFailure { err = it.friendly() } }
    Page("Mod audit") {
        // Copied to a local so the null and empty checks below can smart-cast it, since a
        // delegated property can't be smart-cast.
        val list = items
        when {
            // The error is tested first, so it hides any list, even one that has already loaded.
            err != null -> EmptyState("Couldn’t load the log", err)
            list == null -> Box(
                Modifier.fillMaxWidth().padding(40.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
            list.isEmpty() -> EmptyState("Nothing yet", "Every moderation action shows up here.")
            else -> LazyColumn(
                contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 32.dp)
            ) {
                // Each row is keyed by its "id" entry, with an empty string used when str gives
                // null.
                items(list, key = { str(it["id"]) ?: "" }) { item ->
                    Column(Modifier.clickable(onClick = remember(item) { AuditTargetOpen(item) })) { LogRow(item) }
                }
            }
        }
    }
}
