/*
 * Provides one shared composable that draws the C_2.j() icon, described as Delete entry.
 */
package com.dranevia.social.ui.u2

import C5.C_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ShipyardDeleteIcon {
    val deleteIcon: @Composable () -> Unit = { Icon(C_2.j(), "Delete entry") }
}
