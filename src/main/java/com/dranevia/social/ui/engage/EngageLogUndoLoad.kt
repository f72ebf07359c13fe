/*
 * Fetches the page after cursor c with the same filters as the first-page loader. It appends that
 * page to the loaded entries, treating null as empty.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CancellationException

/** Append the next page (cursor pagination); keeps the filters, extends [items]. */
internal suspend fun loadEngageLogUndo(c: Long, q: MutableState<String>, type: MutableState<String?>, range: MutableIntState,
    items: MutableState<List<EngLog>?>, cursor: MutableState<Long?>, ctx: Context) {
    val since = if (range.intValue > 0) System.currentTimeMillis() - range.intValue * 86_400_000L else 0L
    // The page goes only onto the list it was asked for: a second tap's copy, or a page that lands
    // after another query's first page, is dropped. On failure a toast tells why.
    val before = items.value
    runCatching { EngageApi.log(q.value, type.value, null, since, 0L, c) }
        .onSuccess { (batches, next) -> if (items.value === before) { items.value = (before ?: emptyList()) + batches; cursor.value = next } }
        .onFailure { if (it !is CancellationException) toast(ctx, it.friendly()) }
}
