/*
 * Provides a fixed Description text for a slot that takes no arguments.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `PoolModLambda$2` {
    @Composable
    operator fun invoke() {
        Text(text = "Description")
    }
}
