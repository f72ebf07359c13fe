/*
 * Draws a notification level's label as plain text for the follow menu.
 */
package com.dranevia.social.ui.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun bellLabel(label: String) {
    Text(label)
}
