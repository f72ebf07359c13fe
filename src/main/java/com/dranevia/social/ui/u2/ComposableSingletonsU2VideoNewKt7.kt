/*
 * Renders "Title" as a Text for lambda_3, the same text as holder 2.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt7 {

    @Composable
    fun lambda() {
        Text("Title");
    }
}
