/*
 * Adds one filter chip per preset ban length to the caller's FlowRow, so the chips wrap onto new
 * lines when space runs out.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.DaysFlowRowContent(days: MutableIntState) {
    // A value of 0 days keeps the ban until it is lifted
    for ((value, label) in listOf(
        1 to "1 day",
        7 to "7 days",
        30 to "30 days",
        365 to "1 year",
        0 to "Until lifted",
    )) {
        // Selection is derived from days, so days set to 30 highlights only "30 days".
        FilterChip(
            selected = days.intValue == value,
            onClick = { days.intValue = value },
            label = { Text(label) },
        )
    }
}
