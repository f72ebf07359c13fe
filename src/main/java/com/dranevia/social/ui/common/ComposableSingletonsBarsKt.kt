/*
 * Holds two shared top-bar slot lambdas as fields of one object, so every caller reuses the same
 * instance: an empty actions row and a back icon labelled "Back".
 */
package com.dranevia.social.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the top bars.
 */
object `ComposableSingletons$BarsKt` {
    // Empty actions slot.
    internal val lambda_1: @Composable RowScope.() -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {
        Icon(H.p_2.i(), contentDescription = "Back")
    }
}
