/*
 * Draws the Material Close icon, with "Close" as the content description that accessibility
 * services read aloud.
 */
package com.dranevia.social.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun kitLambda6() {
    Icon(Icons.Default.Close, "Close")
}
