/*
 * Renders one fixed sentence about removal from every device, and takes no parameters.
 */
package com.dranevia.social.ui.home

import M0.b
import androidx.compose.runtime.Composable

@Composable
private fun RemoveFromDevicesText() {
    // Text composable with default styling
    b("This removes it from every device.")
}
