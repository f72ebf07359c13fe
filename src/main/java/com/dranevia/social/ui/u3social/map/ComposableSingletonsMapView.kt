package com.dranevia.social.ui.u3social.map

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of MapView.
 */
internal object `ComposableSingletons$MapViewKt` {
    // Pin content that draws nothing.
    internal val lambda1: @Composable (MapPin) -> Unit = { }
}
