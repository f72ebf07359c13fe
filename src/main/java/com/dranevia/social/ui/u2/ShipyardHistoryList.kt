/*
 * Lists change-history entries as rows, or shows a single note when the list is empty.
 */
package com.dranevia.social.ui.u2

import a.a_2
import androidx.compose.runtime.Composable
import com.dranevia.social.data.str

@Composable
internal fun ShipyardHistoryList(items: List<Map<String, Any?>>) {
    if (items.isEmpty()) DevNote("No changes yet.")
    for (h in items) {
        // When by is null the suffix is empty, so the row shows only the time.
        val who = str(h["by"])?.let { " · by @$it" } ?: ""
        DevRow(historyText(h), devWhen(devNum(h["at"])) + who, a_2.p())
    }
}
