/*
 * Renders the fixed label "Language" as a Text, reached through lambda_13.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt5 {

    @Composable
    fun lambda() {
        Text("Language");
    }
}
