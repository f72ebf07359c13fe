/*
 * Renders the fixed "Clear" label, callable only where a RowScope receiver is in scope.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ClearButtonLabel() {
    Text("Clear")
}
