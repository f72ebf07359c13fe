/*
 * Holds the shared Save label for a row-scoped button, created once as an object field.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ShipyardSaveButton {
    val saveLabel: @Composable RowScope.() -> Unit = { Text("Save") }
}
