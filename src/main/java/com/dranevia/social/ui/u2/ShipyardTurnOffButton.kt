/*
 * Holds the shared Turn it off label for a row-scoped button, built once as an object field.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ShipyardTurnOffButton {
    val turnOffLabel: @Composable RowScope.() -> Unit = { Text("Turn it off") }
}
