/*
 * Shows the given text in a plain Text with default styling.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun NameText(text: String) {
    Text(
        text = text,
    )
}
