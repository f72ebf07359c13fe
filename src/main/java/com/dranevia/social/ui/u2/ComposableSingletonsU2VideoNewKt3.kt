/*
 * Renders the fixed label "Description" as a Text, reached through lambda_11.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt3 {

    @Composable
    fun lambda() {
        Text("Description");
    }
}
