/*
 * Renders a case chat from state holders that the caller owns. An error takes priority over data,
 * and no data yet shows a spinner. Otherwise it shows the notice, a context-size control and the
 * list of message bubbles. The screen changes nothing else itself: tapping writes back through
 * contextDelegate (new context size) or deleteDelegate (the message picked for deletion), and
 * whoever observes those states acts on them. The scope parameter is needed so the list can take
 * its weight inside the caller's column.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState

// ─── Case chat screen (view) ───
@Composable
internal fun CaseChatScreen2(
    vDelegate:   MutableState<Map<String, Any?>?>,
    errDelegate: MutableState<String?>,
    contextDelegate: MutableIntState,
    deleteDelegate: MutableState<Map<String, Any?>?>,
    scope:       ColumnScope,
) {
    val v = vDelegate.value
    val err = errDelegate.value
    when {
        // Because err is checked first, a set error hides any data already held in vDelegate.
        err != null -> EmptyState("Can’t open this", err)
        v == null -> {
            Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        else -> {
            // Each entry of "items" is turned into a map, and a missing notice becomes empty text.
            val items = list(v["items"]).map { map(it) }
            val notice = str(v["notice"]) ?: ""

            Text(
                notice,
                Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Row(
                Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    "Context: ${contextDelegate.intValue} before and after",
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.labelLarge,
                )
                // Cycles the context size: 3, 8, ... up to 25, then back to 3
                TextButton(onClick = {
                    contextDelegate.intValue = if (contextDelegate.intValue >= 25) 3 else contextDelegate.intValue + 5
                }) { Text("More") }
            }

            // Weighting through the caller's ColumnScope lets the list fill the height left after
            // the notice and the context row.
            LazyColumn(
                modifier = with(scope) { Modifier.weight(1f) },
                contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
            ) {
                items(items, key = { str(it["id"]) ?: "" }) { m ->
                    val reported = bool(m["reported"])
                    val s = map(m["sender"])
                    // When there is no display name, the sender's username with a leading @ is
                    // shown instead.
                    val displayName = str(s["name"]) ?: "@${str(s["username"])}"
                    HistoryBubble(
                        m,
                        displayName,
                        reported,
                    ) {
                        // Delete appears only for a message that is reported and not yet deleted;
                        // tapping it just stores the message in deleteDelegate.
                        if (reported && !bool(m["deleted"])) {
                            TextButton(onClick = { deleteDelegate.value = m }) { Text("Delete") }
                        }
                        // The Reported label stays on reported messages even after they are
                        // deleted.
                        if (reported) {
                            Text("Reported", style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
            }
        }
    }
}
