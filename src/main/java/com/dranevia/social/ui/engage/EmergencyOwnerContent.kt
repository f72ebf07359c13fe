/*
 * Draws the owner's emergency panel: a status dot and title, a text explaining the current level,
 * a row of level chips and, above level 0, a back-to-normal button. Tapping a chip sends nothing.
 * It only writes the pick, typed, msg and timer states that the caller passes in and reads. Only
 * the button sends a request, which goes through ownerAct and asks EmApi for level 0.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.str
import kotlinx.coroutines.CoroutineScope

class EmergencyOwnerContent(
  private val details: Map<String, Any?>,
  private val level: Int,
  private val scope: CoroutineScope,
  private val context: Context,
  private val loaded: DevLoaded<Map<String, Any?>>,
  private val pick: MutableState<Int>,
  private val typed: MutableState<String>,
  private val msg: MutableState<String>,
  private val timer: MutableState<Int>,
) {
  @Composable fun Content() {
    Column(Modifier.padding(20.dp)) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
          Modifier.size(14.dp).clip(CircleShape)
            .background(if (level == 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error),
        )
        Spacer(Modifier.size(10.dp))
        // level indexes LEVELS directly, so it must be a valid index into LEVELS, or this line
        // throws.
        Text("Level $level · ${LEVELS[level]}", style = MaterialTheme.typography.titleLarge)
      }
      // A value above 0 is an automatic end time. A value of 0 or less means the level stays until
      // someone lifts it.
      val expiresAt = devNum(details["expiresAt"])
      val by = str(details["by"]).orEmpty()
      Text(
        if (level == 0) {
          "Everything is running normally. You are never blocked at any level."
        } else {
          val e = if (expiresAt > 0) "\nBack to normal automatically at ${devWhen(expiresAt.toLong())}."
          else "\nStays like this until you lift it."
          // The reason is shown only when by is exactly "sentinel". Any other value adds no line.
          val s = if (by == "sentinel") "\nSwitched on by Sentinel: ${str(details["reason"]).orEmpty()}" else ""
          str(details["messageShown"]).orEmpty() + e + s
        },
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(top = 8.dp),
      )
      Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        LEVELS.forEachIndexed { i, n ->
          // Picking another level clears the typed text, the message and the timer.
          val select = remember(i, level) {
            {
              // Tapping the chip that is already selected does nothing, so anything already
              // entered is kept.
              if (i != level) {
                pick.value = i
                typed.value = ""
                msg.value = ""
                timer.value = 0
              }
            }
          }
          FilterChip(
            selected = i == level,
            onClick = select,
            label = { Text(n) },
          )
        }
      }
      // At level 0 there is nothing to lift, so the button is left out.
      if (level > 0) {
        // The handler is recreated only when scope, context or loaded change, so the button keeps
        // one stable click lambda across recompositions.
        val backToNormal = remember(scope, context, loaded) { { backToNormalAction(scope, context, loaded) } }
        OutlinedButton(onClick = backToNormal, modifier = Modifier.padding(top = 8.dp)) { Text("Back to normal") }
      }
    }
  }

  /**
   * Takes its inputs as parameters rather than reading the fields. The composable passes in its
   * own values, and ownerAct receives the label shown for this action.
   */
  fun backToNormalAction(scope: CoroutineScope, context: Context, loaded: DevLoaded<Map<String, Any?>>) =
    ownerAct(scope, context, loaded, "Back to normal") { EmApi.level(mapOf("level" to 0)) }
}
