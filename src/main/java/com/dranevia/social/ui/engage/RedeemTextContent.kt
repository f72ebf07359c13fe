/*
 * Shows the given text as a plain Compose Text.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RedeemTextContent(text: String) {
    Text(text)
}
