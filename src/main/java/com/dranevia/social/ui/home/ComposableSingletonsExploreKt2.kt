/*
 * Takes a RowScope so it can fill a Row-scoped slot, and renders only the fixed "Create a Pool"
 * text.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text button content.
 */
internal object ComposableSingletonsExploreKt2 {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text = "Create a Pool")
    }
}
