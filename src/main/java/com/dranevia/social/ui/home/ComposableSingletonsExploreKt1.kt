/*
 * Renders the fixed search hint text as a single Text, with no parameters or state.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsExploreKt1 {
    @Composable
    operator fun invoke() {
        Text(text = "Search people, #tags, Pools")
    }
}
