/*
 * Holds a shared Cancel label for a row-scoped text button, created once as an object field.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ShipyardCancelTextButton {
    val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
