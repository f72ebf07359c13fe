/*
 * Holds one fixed row-scoped lambda showing Delete in the color that deleteColor() returns when it
 * is composed.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal object ComposableSingletonsU2VideoListsKt40 {
    val content: @Composable RowScope.() -> Unit = {
        Text("Delete", color = deleteColor())
    }
}
