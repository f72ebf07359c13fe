/*
 * Renders a clear button for one Trail entry, which removes the entry from the shown list before
 * asking the server to clear it.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Clears one Trail entry: drops it from the local list at once, then clears it through VideoApi. */
@Composable
internal fun ConfirmClear(
    item: TrailItem,
    list: List<TrailItem>,
    items: MutableState<List<TrailItem>?>,
    scope: CoroutineScope,
) {
    // Minus removes only the first equal entry. A failed server call is caught and puts the entry
    // back at its former position in the local list.
    IconButton(
        onClick = {
            val index = list.indexOf(item)
            items.value = list - item
            scope.launch {
                runCatching { VideoApi.clearTrail(item.post.id) }.onFailure {
                    items.value?.let { cur -> items.value = cur.take(index) + item + cur.drop(index) }
                }
            }
        },
    ) { Text("✕") }
}
