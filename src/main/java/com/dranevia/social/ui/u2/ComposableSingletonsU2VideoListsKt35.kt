/*
 * Holds one fixed composable lambda that draws an icon with no content description.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoListsKt35 {
    val content: @Composable () -> Unit = {
        Icon(C5.n_2.j(), null)
    }
}
