/*
 * Supplies the label for a Deny text button in the default color, unlike Remove; the RowScope
 * receiver goes unused.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `PoolModLambda$10` {
    @Composable
    operator fun invoke(`$this$TextButton`: RowScope) {
        Text(text = "Deny")
    }
}
