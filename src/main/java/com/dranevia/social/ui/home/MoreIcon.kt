/*
 * Draws an 18 dp icon from a_2.t(), described as "More" for accessibility and tinted with
 * onSurfaceVariant, the same tint that StickersIcon uses.
 */
package com.dranevia.social.ui.home

import a.a_2
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun MoreIcon() = Icon(a_2.t(), "More", Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
