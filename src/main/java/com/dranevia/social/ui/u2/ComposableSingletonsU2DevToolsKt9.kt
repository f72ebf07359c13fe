/*
 * Renders the crash list. An empty list shows an empty state, and any other list shows a full-size
 * LazyColumn whose rows are built by crashItems. crashItems gives LazyListScope.items four
 * callbacks: key, content type and row content, plus the count. Each callback reads the same list
 * by index.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranevia.social.data.str
import com.dranevia.social.ui.common.EmptyState

internal val ComposableSingletonsU2DevToolsKt9: @Composable (List<Map<String, Any?>>) -> Unit = { items ->
    if (items.isEmpty()) {
        // Shown only when there are no rows, and no LazyColumn is created in that case.
        EmptyState("No wrecks", "Nothing crashed in this window.")
    } else {
        LazyColumn(Modifier.fillMaxSize()) {
            crashItems(items, this)
        }
    }
}

private fun crashItems(list: List<Map<String, Any?>>, scope: LazyListScope): Unit {
    val key: (Map<String, Any?>) -> Any = ::crashKey
    val contentType = DevItemsDefault1
    val items = list.size
    // The item count is list.size, so every index passed to the three callbacks lies in 0 until
    // size and is valid for the list they share.
    scope.items(items, DevItemsDefault2(key, list), DevItemsDefault3(contentType, list), DevItemsDefault4(list))
}

// Row key: the crash fingerprint, else the map's hash.
private fun crashKey(it: Map<String, Any?>): Any = str(it["fp"]) ?: it.hashCode().toString()
