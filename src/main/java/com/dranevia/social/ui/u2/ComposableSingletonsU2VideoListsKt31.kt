/*
 * Holds one fixed composable lambda that shows a notice saying watch history and resume points are
 * erased.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoListsKt31 {
    val content: @Composable () -> Unit = {
        Text("Your watch history and every resume point are erased. Recommendations keep what they've learned.")
    }
}
