/*
 * Renders the confirm button of the mayday dialog. Tapping it first hides the confirmation through
 * confirmMayday, then calls patch with the scope, busy flag, id, context and feature state f,
 * passing a kill flag set to true and the message "Mayday: off everywhere".
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

internal class ShipyardFeatureScreen8(
  private val scope: CoroutineScope,
  private val id: String,
  private val ctx: Context,
  private val confirmMayday: MutableState<Boolean>,
  private val busy: MutableState<Boolean>,
  private val f: MutableState<p6.y_2?>,
) {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick =
        remember(scope, id, ctx) {
          {
            onMaydayConfirmed(confirmMayday, f, busy, scope, id, ctx)
          }
        },
      content = ComposableSingletonsU2DevShipyardKt.lambda8,
    )
  }

  companion object {
    // Closes the confirmation and switches the feature off everywhere.
    private fun onMaydayConfirmed(
      confirmMayday: MutableState<Boolean>,
      f: MutableState<p6.y_2?>,
      busy: MutableState<Boolean>,
      scope: CoroutineScope,
      id: String,
      ctx: Context,
    ) {
      confirmMayday.value = false
      patch(scope, busy, id, ctx, f, Q2.b_2.q("kill", true), "Mayday: off everywhere")
    }
  }
}
