/*
 * Holds the shared Mayday? title composable, created once as an object field.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ShipyardMaydayLabel {
    val maydayTitle: @Composable () -> Unit = { Text("Mayday?") }
}
