/*
 * Renders the dismiss button of the mayday confirmation. Its remembered click handler only sets
 * confirmMayday to false and does not touch the feature state.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ShipyardFeatureScreen9(
  private val confirmMayday: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick =
        remember {
          { onMaydayDismissed(confirmMayday) }
        },
      content = ComposableSingletonsU2DevShipyardKt.lambda9,
    )
  }

  companion object {
    private fun onMaydayDismissed(confirmMayday: MutableState<Boolean>) {
      confirmMayday.value = false
    }
  }
}
