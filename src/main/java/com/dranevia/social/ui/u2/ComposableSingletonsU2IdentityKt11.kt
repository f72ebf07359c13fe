/*
 * Content that shows the fixed text "Tide · owner" and holds no state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ComposableSingletonsU2IdentityKt11: @Composable () -> Unit = {
    Text("Tide · owner")
}
