/*
 * Shows one refresh button that reloads the ping loader and then the status loader.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun StatusActions(ping: DevLoaded<Long>, status: DevLoaded<Map<String, Any?>>) {
  // Both probes in one tap.
  IconButton({
    ping.reload()
    status.reload()
  }) { Text("↻") }
}
