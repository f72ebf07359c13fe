/*
 * Holds one fixed composable lambda that draws a back bar titled Tune.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.BackBar

internal object ComposableSingletonsU2VideoListsKt43 {
    val content: @Composable () -> Unit = {
        BackBar("Tune")
    }
}
