/*
 * Fetches the page after cursor c with the same filters as the first-page loader. It appends that
 * page to the loaded entries, treating null as empty.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Append the next page (cursor pagination); keeps the filters, extends [items]. */
internal suspend fun loadEngageLogUndo(c: Long, q: MutableState<String>, type: MutableState<String?>, range: MutableIntState,
    items: MutableState<List<EngLog>?>, cursor: MutableState<Long?>) {
    val since = if (range.intValue > 0) System.currentTimeMillis() - range.intValue * 86_400_000L else 0L
    // On failure, items and cursor stay unchanged and no toast is shown.
    runCatching { EngageApi.log(q.value, type.value, null, since, 0L, c) }
        .onSuccess { (batches, next) -> items.value = (items.value ?: emptyList()) + batches; cursor.value = next }
}
