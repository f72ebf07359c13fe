/*
 * Shows the user's own reports screen inside a Page: it loads the reports and the moderators'
 * warnings once, marks the warnings seen, and draws them through myReportsPageContent (the load
 * error, a spinner while loading, or the warnings above the list of reports).
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dranevia.social.data.friendly
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.Page

@Composable
fun MyReportsScreen() {
    val cs = MaterialTheme.colorScheme
    // Null while loading.
    val reports = remember { mutableStateOf<List<Map<String, Any?>>?>(null) }
    val err = remember { mutableStateOf<String?>(null) }
    val warnings = remember { mutableStateOf<List<String>>(emptyList()) }
    LaunchedEffect(Unit) {
        runCatching { ReportApi.mine() }.onSuccess { reports.value = it }.onFailure { err.value = it.friendly() }
        runCatching { ReportApi.warnings() }.onSuccess { w ->
            warnings.value = list(w["items"]).mapNotNull { str(map(it)["text"]) }
            if (warnings.value.isNotEmpty()) ReportApi.seenWarnings()
        }
    }
    val body = myReportsPageContent(cs, reports, err, warnings)
    Page("My reports") { Column { body() } }
}
