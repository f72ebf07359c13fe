/*
 * Renders the placeholder row for an empty review list: one line of padded text in the scheme's
 * onSurfaceVariant color, built as a class that a lazy item lambda invokes with its scope.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ReviewEmptyItem(private val scheme: ColorScheme) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Text("Nothing to review. 🌊", modifier = Modifier.padding(horizontal = 16.dp), color = scheme.onSurfaceVariant)
    }
}
