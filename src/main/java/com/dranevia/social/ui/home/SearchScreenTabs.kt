/*
 * Draws one tab per search category and marks a tab selected when its index equals the shared tab
 * state. Clicking a tab writes its index into that state. This is how the selection changes.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class SearchScreenTabs(private val tab: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        // The list order fixes the state values: 0 is People, 1 Tags, 2 Pools and 3 Posts.
        val labels = listOf("People", "Tags", "Pools", "Posts")
        labels.forEachIndexed { i, label ->
            val sel = tab.value == i
            // Keyed on both the state and the index, so each tab keeps its own stable click
            // handler.
            val onSelect = remember(tab, i) { { selectTab(i, tab) } }
            Tab(
                selected = sel,
                onClick = onSelect,
                text = { SearchScreenTextLambda(label)() }
            )
        }
    }

    companion object {
        @JvmStatic private fun selectTab(i: Int, tab: MutableState<Int>) { tab.value = i }
    }
}
