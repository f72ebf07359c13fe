/*
 * Renders "Language" as a Text for lambda_8, the same text as holder 5.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt12 {

    @Composable
    fun lambda() {
        Text("Language");
    }
}
