/*
 * Draws the given icon, with desc as its content description for accessibility.
 */
package com.dranevia.social.ui.u3social.map

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
private fun RoundMapButtonContent(icon: ImageVector, desc: String) {
    Icon(icon, desc)
}
