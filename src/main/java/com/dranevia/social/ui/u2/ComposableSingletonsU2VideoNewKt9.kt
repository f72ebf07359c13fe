/*
 * Renders the fixed label "Hashtags" as a Text, reached through lambda_5.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt9 {

    @Composable
    fun lambda() {
        Text("Hashtags");
    }
}
