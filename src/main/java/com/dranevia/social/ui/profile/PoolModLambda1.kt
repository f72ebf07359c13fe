/*
 * Supplies the label for a Remove text button, tinted with deleteColor() so the action reads as
 * destructive; the RowScope receiver goes unused.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.theme.deleteColor

internal object `PoolModLambda$1` {
    @Composable
    operator fun invoke(`$this$TextButton`: RowScope) {
        Text(text = "Remove", color = deleteColor())
    }
}
