/*
 * Content that shows the fixed text "Shimmer" and holds no state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ComposableSingletonsU2IdentityKt10: @Composable () -> Unit = {
    Text("Shimmer")
}
