/*
 * Lists crash reports with filters for app and time window. Chip clicks only write the shared app
 * and days states. DevLoadBox renders the loaded list as one monospace summary line per report.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str

/** ---------- Wrecks (crash reports), both apps ---------- */
internal class WrecksScreenContent(
    private val loaded: DevLoaded<List<Map<String, Any?>>>,
    private val app: MutableState<String?>,
    private val days: MutableState<Int>,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null key means no app filter, so "Both apps" is selected while app.value is null.
            listOf(null to "Both apps", "sonar" to "Sonar", "ripple" to "Ripple").forEach { (k, l) ->
                FilterChip(selected = app.value == k, onClick = { app.value = k }, label = { Text(l) })
            }
            // Only 1, 7 and 30 have chips, and 1 is labelled "24 h". Any other days value leaves
            // every day chip unselected.
            listOf(1, 7, 30).forEach { d ->
                FilterChip(selected = days.value == d, onClick = { days.value = d },
                    label = { Text(if (d == 1) "24 h" else "$d days") })
            }
        }
        DevLoadBox(loaded) { items ->
            items.forEach { w ->
                DevMono("${str(w["app"]) ?: "?"} ${str(w["version"]) ?: ""} · ${str(w["kind"]) ?: ""} · ${devWhen(devNum(w["at"]))}")
            }
        }
    }
}
