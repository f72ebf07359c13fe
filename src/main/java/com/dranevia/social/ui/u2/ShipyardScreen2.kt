/*
 * Draws a horizontally scrolling row of filter chips that set the shared app value, followed by
 * the loaded content shown through DevLoadBox. Each chip is marked selected when its key equals
 * app.value, and tapping a chip writes its key back, so at most one chip is selected at a time.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ShipyardScreen2(
  private val loaded: DevLoaded<p6.y_2?>,
  private val app: MutableState<String?>,
) {
  @Composable
  operator fun invoke(scaffoldScope: ColumnScope) {
    Row(
      modifier =
        Modifier
          .fillMaxWidth()
          .horizontalScroll(rememberScrollState())
          .padding(horizontal = 16.dp, vertical = 6.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // A null app key selects both apps.
      listOf(Pair(null, "Both apps"), Pair("sonar", "Sonar"), Pair("ripple", "Ripple")).forEach { (appKey, title) ->
        val sel = app.value == appKey
        FilterChip(
          selected = sel,
          onClick =
            remember(appKey) {
              { ShipyardScreen2.onAppSelected(app, appKey) }
            },
          label = { ShipyardScreenLabel(title)() },
        )
      }
    }
    DevLoadBox(
      loaded = loaded,
      content = ComposableSingletonsU2DevShipyardKt.lambda3,
    )
  }

  companion object {
    private fun onAppSelected(app: MutableState<String?>, p: String?) {
      app.value = p
    }
  }
}
