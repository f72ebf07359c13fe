/*
 * Renders the fixed "Clear" label, callable only where a RowScope receiver is in scope.
 */
package com.dranevia.social.ui.home

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.ClearButtonLabel() {
    // Text composable with default styling
    b("Clear")
}
