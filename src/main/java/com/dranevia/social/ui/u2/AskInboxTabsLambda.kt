/*
 * Draws one chip per inbox tab. A chip is selected when the shared tab state equals its key, and
 * tapping it stores that key.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Chip

// Tab chips of the Ask Me inbox; the first value of each pair is the tab key.
@Composable
internal fun LazyItemScope.AskInboxTabs(tab: MutableState<String>) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        val toll: List<Pair<String, String>> = listOf(
            Pair("new", "New"),
            Pair("answered", "Answered"),
            Pair("hidden", "Hidden"),
        )
        // These keys are the strings the empty state compares against, and "new" is the only one
        // it treats specially.
        for (i in toll.indices) {
            val k = toll[i].component1()
            val lbl = toll[i].component2()
            Chip(
                lbl, tab.value == k,
                { tab.value = k },
            )
        }
    }
}
