/*
 * Shows a "Loading…" placeholder (the comments while they load), padded 24 dp on every side and
 * colored with onSurfaceVariant from the current MaterialTheme.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LoadingItem() =
  Text("Loading…", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
