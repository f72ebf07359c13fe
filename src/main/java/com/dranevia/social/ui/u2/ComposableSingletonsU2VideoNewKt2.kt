/*
 * Renders the fixed label "Title" as a Text, reached through lambda_10.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt2 {

    @Composable
    fun lambda() {
        Text("Title");
    }
}
