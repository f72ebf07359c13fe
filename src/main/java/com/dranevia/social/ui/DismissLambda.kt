/*
 * A reusable close-icon label for dismiss controls.
 */
package com.dranevia.social.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Dismiss is the content description that accessibility services read aloud, and the tint follows
 * the theme's primary colour.
 */
val dismissLabelLambda: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Dismiss", tint = MaterialTheme.colorScheme.primary)
}
