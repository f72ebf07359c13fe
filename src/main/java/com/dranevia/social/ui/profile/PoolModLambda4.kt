/*
 * Provides a fixed Remove post text for a slot that takes no arguments.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `PoolModLambda$4` {
    @Composable
    operator fun invoke() {
        Text(text = "Remove post")
    }
}
