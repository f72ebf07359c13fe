/*
 * Holds one fixed composable lambda that shows the text New Chest.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoListsKt33 {
    val content: @Composable () -> Unit = {
        Text("New Chest")
    }
}
