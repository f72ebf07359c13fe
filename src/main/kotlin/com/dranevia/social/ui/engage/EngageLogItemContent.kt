/*
 * Composes one LogRow for the entry at a list index. The undo callback comes from logUndoAction
 * with the nonce, and the select callback comes from logSelectAction with q.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Row content for one log entry in the lazy list. */
internal class EngageLogItemContent(
    val items: List<EngLog>,
    val q: MutableState<Any?>,
    val nonce: MutableIntState,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val log = items[index]
        // Remembered with no keys, so it is built once for this slot and never rebuilt.
        val onUndo: () -> Unit = remember { logUndoAction(nonce) }
        // Rebuilt whenever q refers to a different state object.
        val onSelect: (String) -> Unit = remember(q) { logSelectAction(q) }
        LogRow(log = log, onUndo = onUndo, onSelect = onSelect)
    }
}
