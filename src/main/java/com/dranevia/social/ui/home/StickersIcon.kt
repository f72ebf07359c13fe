/*
 * Draws the icon from n_2.m(), labeled "Stickers" for accessibility and tinted with the theme's
 * onSurfaceVariant color.
 */
package com.dranevia.social.ui.home

import C5.n_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
private fun StickersIcon() {
  Icon(n_2.m(), "Stickers", tint = MaterialTheme.colorScheme.onSurfaceVariant)
}
