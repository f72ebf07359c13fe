/*
 * Renders "Description" as a Text for lambda_4, the same text as holder 3.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt8 {

    @Composable
    fun lambda() {
        Text("Description");
    }
}
