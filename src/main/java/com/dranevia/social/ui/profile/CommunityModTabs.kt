/*
 * Draws one Tab per title, marking as selected the one whose index equals tab's value; its click
 * handler writes that index into tab.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun CommunityModTabs(
    tabs: List<String>,
    tab: MutableState<Int>,
) {
    tabs.forEachIndexed { i, t ->
        Tab(
            selected = tab.value == i,
            onClick = remember(tab, i) { { selectTab(i, tab) } },
            enabled = true,
            text = { CommunityModTabTitle(t) },
        )
    }
}

/**
 * Sets the shared state, e.g. the third tab's handler stores 2.
 */
private fun selectTab(i: Int, tab: MutableState<Int>) {
    tab.value = i
}
