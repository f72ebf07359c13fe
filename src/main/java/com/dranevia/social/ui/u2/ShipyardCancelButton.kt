/*
 * Holds another shared Cancel label for a row-scoped button, distinct from the text-button one.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ShipyardCancelButton {
    val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
