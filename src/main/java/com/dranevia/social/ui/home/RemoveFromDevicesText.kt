/*
 * Renders one fixed sentence about removal from every device, and takes no parameters.
 */
package com.dranevia.social.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RemoveFromDevicesText() {
    Text("This removes it from every device.")
}
