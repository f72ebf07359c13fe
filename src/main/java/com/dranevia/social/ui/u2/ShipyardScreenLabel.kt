/*
 * Wraps a string so it can be drawn as a Compose Text.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ShipyardScreenLabel(
  private val t: String,
) {
  @Composable
  operator fun invoke() {
    Text(t)
  }
}
