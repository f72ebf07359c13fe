/*
 * Holds one composable lambda that draws a horizontal divider in the theme's outline-variant
 * colour at half opacity.
 */
package com.dranevia.social.ui.beta

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object CommentStickersComposables {
    internal val `lambda-1`: @Composable () -> Unit = {
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    }
}
