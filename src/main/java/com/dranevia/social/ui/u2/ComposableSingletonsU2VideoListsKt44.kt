/*
 * Holds one fixed composable lambda that shows the literal text #topic.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoListsKt44 {
    val content: @Composable () -> Unit = {
        Text("#topic")
    }
}
