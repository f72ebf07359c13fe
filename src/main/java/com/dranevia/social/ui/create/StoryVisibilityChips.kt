/*
 * Renders story visibility choices as chips, storing the picked option's key in the shared state.
 */
package com.dranevia.social.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.ChipRow

@Composable
private fun StoryVisibilityChips(storyVis: MutableState<String>) {
    val options = listOf(
        Pair("public", "Public"),
        Pair("followers", "Followers"),
        Pair("closefriends", "Close Friends")
    )
    // Throws NoSuchElementException unless the state holds one of the three keys.
    val selected = options.first { it.first == storyVis.value }
    ChipRow(options = options, selected = selected, label = { it.second }, onSelect = { storyVis.value = it.first })
}
