/*
 * Shows a scrollable row of status filter chips bound to a caller-owned state, then the text of
 * each loaded flare, a row that opens its page. Picking a chip only writes statusState; this code
 * does not reload l itself.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import com.dranevia.social.ui.engage.DevApp
import com.dranevia.social.ui.engage.DevLoadBox
import com.dranevia.social.ui.engage.DevLoaded

@Composable
internal fun FlaresListContent(l: DevLoaded<List<Map<String, Any?>>>, statusState: MutableState<String?>) {
    // The delegate reads and writes through the caller's MutableState, so the choice lives outside
    // this composable.
    var status by statusState
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The null entry stands for All. A chip is selected when status equals its key, so a null
        // status highlights All.
        listOf("open" to "Open", "done" to "Fixed", "wontfix" to "Won’t fix", null to "All")
            .forEach { (s, label) -> FilterChip(status == s, { status = s }, { Text(label) }) }
    }
    // Only each flare's text is shown; a missing text renders as an empty line.
    DevLoadBox(l) { flares ->
        flares.forEach { f ->
            Text(str(f["text"]).orEmpty(), Modifier.fillMaxWidth().clickable { DevApp.open("bug", str(f["id"]).orEmpty()) }
                .padding(horizontal = 18.dp, vertical = 10.dp))
        }
    }
}
