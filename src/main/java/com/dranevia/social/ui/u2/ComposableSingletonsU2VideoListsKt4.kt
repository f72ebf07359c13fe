/*
 * Holds one fixed row-scoped lambda showing Create, shaped like the RowScope content slot of
 * Material buttons.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoListsKt4 {
    val content: @Composable RowScope.() -> Unit = {
        Text("Create")
    }
}
