/*
 * Offers two start-time chips bound to start, where 0 means no scheduled start. The first chip
 * resets start to 0. The second sets picking to "start" so that the surrounding editor opens a
 * picker.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dranevia.social.ui.engage.fmt

/** Start-time chips: no start time (0) or a picked date-time. */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
internal class PickerFlowRowContent(
    private val start: MutableLongState,
    private val picking: MutableState<String?>,
) {
    @Composable
    operator fun invoke(rowScope: FlowRowScope) {
        FilterChip(start.longValue == 0L, remember(start) { { start.longValue = 0L } }, { Text("Live now") })
        // This chip never changes start itself. It is selected exactly when the first chip is not,
        // and it shows the time formatted by fmt once start is non-zero.
        FilterChip(start.longValue != 0L, remember { { picking.value = "start" } }, {
            Text(if (start.longValue != 0L) fmt(start.longValue) else "Pick a time…")
        })
    }
}
