/*
 * Renders the fixed "Cancel" label as a RowScope extension, so it must be called from within a row
 * scope.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object U6Emergency22 { @Composable fun RowScope.invoke() {
    Text("Cancel")
}
}
