/*
 * Holds one fixed composable lambda that draws a back bar titled Search posts.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2VideoListsKt47 {
    val content: @Composable () -> Unit = {
        BackBar("Search posts")
    }
}
