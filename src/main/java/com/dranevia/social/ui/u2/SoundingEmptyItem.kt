/*
 * Shows the empty-list placeholder for soundings, with hint text chosen by whether a feature is
 * selected.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.ui.common.EmptyState

internal class SoundingEmptyItem(private val featureState: MutableState<String?>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // With no selection, the hint also asks the user to pick a beta first.
        EmptyState(
            "No soundings yet",
            if (featureState.value == null) "Pick a beta and be the first to say how it’s going."
            else "Be the first to say how it’s going."
        )
    }
}
