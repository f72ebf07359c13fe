/*
 * Placeholder row for an empty report list: one line of text, padded 16dp on each side, tinted
 * with the scheme's onSurfaceVariant color, and invoked with the lazy item scope.
 */
package com.dranevia.social.ui.games

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class NoReportsItem(private val scheme: ColorScheme) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Text("No reports.", modifier = Modifier.padding(horizontal = 16.dp), color = scheme.onSurfaceVariant)
    }
}
