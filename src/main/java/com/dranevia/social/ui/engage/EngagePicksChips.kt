/*
 * Draws one Chip per surface key and selects the one equal to surface's value; tapping a chip
 * writes its key back into that shared state.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.Chip

// Surface selection chips.
@Composable fun EngagePicksChips(surface: MutableState<String>) {
    listOf("feed" to "Ripple feed", "rising" to "Rising Tide", "discover" to "Sonar Discover").forEach { (v, label) ->
        Chip(label, surface.value == v, { surface.value = v })
    }
}
