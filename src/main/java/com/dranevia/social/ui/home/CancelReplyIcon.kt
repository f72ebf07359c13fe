/*
 * Draws a 16 dp icon from C_2.j(), with "Cancel reply" as the content description that
 * accessibility services announce.
 */
package com.dranevia.social.ui.home

import C5.C_2
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun CancelReplyIcon() =
  Icon(C_2.j(), "Cancel reply", Modifier.size(16.dp))
