/*
 * Builds the developer-powers panel from one response map. Each developer account gets a header
 * with its name and username, then one labeled switch per power. A switch is on when that
 * account's grant lists the power id. Flipping a switch posts the requested state and, on success,
 * bumps the shared tick.
 */
package com.dranevia.social.ui.u3social

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.DevNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The developer accounts, each with one switch per power to grant or revoke it. */
internal class DeveloperPowersItem(
  private val scope: CoroutineScope,
  private val ctx: Context,
  private val tick: MutableState<Int>,
) {
  @Composable
  fun Content(entry: Map<String, Any?>) {
    // A missing or wrongly typed list becomes empty, so an entry without powers still lists its
    // developers, just with no switches.
    val powers = entry["powers"] as? List<Map<String, Any?>> ?: emptyList()
    val grants = entry["grants"] as? List<Map<String, Any?>> ?: emptyList()
    // Grants are indexed by uid. If two grants share a uid, the later one wins.
    val byUid = grants.associateBy { it["uid"] as String }
    val devs = entry["developers"] as? List<Map<String, Any?>> ?: emptyList()
    if (devs.isEmpty()) DevNote("No developer accounts yet. Give someone developer access first.")
    for (d in devs) {
      val uid = d["uid"] as String
      // A developer with no grant, or a grant without a powers list, has every switch off.
      val has = byUid[uid]?.get("powers") as? List<String> ?: emptyList()
      DevSection {
        Row(verticalAlignment = Alignment.CenterVertically) {
          val a = MaterialTheme.colorScheme.primary
          Icon(Icons.Rounded.Code, contentDescription = null, tint = a)
          Spacer(Modifier.width(10.dp))
          Text(
            text = "${d["name"] ?: ""} · @${d["username"]}",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
          )
        }
        for (p in powers) {
          val pid = p["id"] as String
          // A power without a String label shows its id as the text.
          val label = p["label"] as? String ?: pid
          Row(Modifier.fillMaxWidth().padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
              text = label,
              modifier = Modifier.weight(1f, fill = true),
              style = MaterialTheme.typography.bodyMedium,
            )
            // The switch is checked only from the grants in entry, never from the tap, so a failed
            // post leaves it where it was.
            val on = has.contains(pid)
            Switch(
              checked = on,
              onCheckedChange = { v ->
                scope.launch {
                  runCatching {
                    // Sends this developer's uid, the power id and v, the requested state.
                    Api.post("/v1/u3/powers", mapOf("user" to uid, "power" to pid, "on" to v))
                  }.onSuccess { tick.value = tick.value + 1 }
                    .onFailure { toast(ctx, it.friendly()) }
                }
              },
            )
          }
        }
      }
    }
  }
}
