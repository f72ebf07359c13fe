/*
 * Holds one fixed composable lambda that shows the text Words or #tags.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoListsKt48 {
    val content: @Composable () -> Unit = {
        Text("Words or #tags")
    }
}
