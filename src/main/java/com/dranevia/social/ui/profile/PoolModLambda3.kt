/*
 * Supplies the label for a Cancel text button; the slot requires the RowScope receiver, but the
 * code never uses it.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `PoolModLambda$3` {
    @Composable
    operator fun invoke(`$this$TextButton`: RowScope) {
        Text(text = "Cancel")
    }
}
