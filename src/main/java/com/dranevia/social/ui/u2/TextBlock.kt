/*
 * Shows the given string as plain text with default styling.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun TextBlock(text: String) {
    Text(text)
}
