/*
 * Renders a single-choice row of chips that picks which kind of item the report covers, storing
 * the choice in shared state.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.dranevia.social.ui.common.Chip

@Composable
private fun KindChips(
    kindState: MutableState<String>,
    reportState: MutableState<ReportSummary?>,
) {
    // The left-hand strings are the values stored in kindState; labels are display only.
    val options = listOf("post" to "Post / Short", "comment" to "Comment", "user" to "Followers")
    options.forEach { (k, label) ->
        val kind by kindState
        // No chip is selected if kindState holds a value outside these keys.
        val selected = kind == k
        Chip(
            text = label,
            selected = selected,
            onClick = {
                // Switching the kind clears the previous report.
                kindState.value = k
                reportState.value = null
            },
        )
    }
}
