/*
 * Draws one owner switch tied to a single key. The switch shows as on only when switches holds
 * exactly true for that key. Flipping it sends just that key with its new value through ownerAct.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

class SwitchCardContent(
  private val switches: Map<String, Any?>,
  private val key: String,
  private val scope: CoroutineScope,
  private val context: Context,
  private val loaded: DevLoaded<Map<String, Any?>>,
  private val label: String,
) {
  @Composable fun Content() =
    Switch(
      checked = switches[key] == true,
      onCheckedChange = remember(label, key, scope, context, loaded) { { on -> switchAction(label, key, scope, context, loaded, on) } },
    )

  fun switchAction(
    label: String,
    key: String,
    scope: CoroutineScope,
    context: Context,
    loaded: DevLoaded<Map<String, Any?>>,
    on: Boolean,
  ) =
    ownerAct(scope, context, loaded, label + if (on) " paused" else " back") { EmApi.switches(mapOf(key to on)) }
}
