/*
 * Builds the per-index row renderer for the nested launch list: each index is looked up in items
 * and drawn as a LaunchRow stamped with the current value of now. Rows whose state is scheduled
 * also get two buttons that start a coroutine in the given scope and send a PATCH through
 * VideoApi.patchLaunch. After a successful call, the user sees a toast and the shared reload
 * counter is incremented, which is how a change is passed back to whoever observes that state. The
 * index must lie within items, because the lookup is a direct list access.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.LaunchInfo
import com.dranevia.social.ui.engage.LaunchRow
import com.dranevia.social.ui.engage.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Item content for the nested launch list: scheduled launches get "launch now" and "cancel" actions.
@Composable
private fun launchItemsNestedContent(
    items: List<LaunchInfo>,
    now: State<Long>,
    scope: CoroutineScope,
    ctx: Context,
    reload: MutableState<Int>,
): @Composable LazyItemScope.(Int) -> Unit = { idx ->
    val info = items[idx]
    LaunchRow(
        info = info,
        now = now.value,
        onClick = { launchItemClick(info) },
    ) {
        // The state must equal the exact string scheduled; any other value renders the row with no
        // action buttons.
        if (info.state == "scheduled") {
            Row {
                TextButton(
                    onClick = {
                        scope.launch {
                            // The request body is a single flag, now set to true, and runCatching
                            // turns any thrown exception into a failure result instead of crashing
                            // the coroutine.
                            runCatching { VideoApi.patchLaunch(info.id, mapOf("now" to true)) }
                                .onSuccess {
                                    toast(ctx, "Launched!")
                                    // Each success produces a new counter value, for example 3
                                    // becomes 4, so observers of reload see a change even after
                                    // repeated launches.
                                    reload.value++
                                }
                                .onFailure { toast(ctx, it.friendly()) }
                        }
                    },
                ) {
                    // Wrapping its content leaves room for the Cancel button and the title.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Icon(Icons.Filled.PlayArrow, null, tint = RippleTeal)
                        Spacer(Modifier.width(2.dp))
                        Text("Launch", color = RippleTeal, style = MaterialTheme.typography.labelMedium)
                    }
                }
                TextButton(
                    onClick = {
                        scope.launch {
                            // The same patch call as Launch, but the body flag is cancel set to
                            // true.
                            runCatching { VideoApi.patchLaunch(info.id, mapOf("cancel" to true)) }
                                .onSuccess {
                                    toast(ctx, "Cancelled — it stays private on your profile")
                                    reload.value++
                                }
                                .onFailure { toast(ctx, it.friendly()) }
                        }
                    },
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Icon(Icons.Filled.Close, null, tint = RippleDanger)
                        Spacer(Modifier.width(2.dp))
                        Text("Cancel", color = RippleDanger, style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
        }
    }
}
