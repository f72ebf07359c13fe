/*
 * Renders the fixed "Cancel" label, callable only where a RowScope receiver is in scope.
 */
package com.dranevia.social.ui.home

import M0.b
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.CancelButtonLabel() {
    // Text composable with default styling
    b("Cancel")
}
