/*
 * Renders a BackBar titled "Explore", with no parameters and no state.
 */
package com.dranevia.social.ui.home

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsExploreKt12 {
    @Composable
    operator fun invoke() {
        BackBar("Explore")
    }
}
