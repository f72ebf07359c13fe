/*
 * Renders the captions label, which quotes the one-caption-per-line format, and is reached through
 * lambda_12.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsU2VideoNewKt4 {

    @Composable
    fun lambda() {
        Text("Captions (\"0:05 Hello\" per line)");
    }
}
