/*
 * Provides one shared composable that draws the a_2.y() icon with the content description Refresh.
 */
package com.dranevia.social.ui.u2

import a.a_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ShipyardRefreshIcon {
    val refreshIcon: @Composable () -> Unit = { Icon(a_2.y(), "Refresh") }
}
