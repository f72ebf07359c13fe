/*
 * Loads the first page of the engagement log from the current query, type and day-range filters.
 * It stores the returned cursor, which the next-page loader later passes back.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.delay

/** Fresh page (replaces [items]) after a 250 ms delay; failures are shown as a toast. */
internal suspend fun loadEngageLog(
    range: MutableIntState,
    q: MutableState<String>,
    type: MutableState<String?>,
    items: MutableState<List<EngLog>?>,
    cursor: MutableState<Long?>,
    ctx: Context,
) {
    // The filter states are read only after this wait, so changes made during it are the ones
    // sent.
    delay(250)
    // range is a number of days; 0 means no lower time bound
    val since = if (range.intValue > 0) System.currentTimeMillis() - range.intValue * 86_400_000L else 0L
    // For example, range 7 gives since = now − 604,800,000 ms. The last argument is 0 here, where
    // the next-page loader passes its cursor.
    runCatching { EngageApi.log(q.value, type.value, null, since, 0L, 0L) }
        .onSuccess { (batches, next) -> items.value = batches; cursor.value = next }
        .onFailure { toast(ctx, it.friendly()) }
}
