/*
 * Renders the trail screen body: a loader while items is null, otherwise a lazy list with a
 * paused-row header, an empty placeholder or one video row per item, and a trailing loader row.
 * The three MutableStates are shared with the caller, and the loader row writes items and cursor
 * after each fetched page, which yields a new list and rebuilds the list content.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.Fmt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Body of the trail screen: a loader until the first page is in, then the list. */
@Composable
internal fun TrailScreenContent(
    pad: PaddingValues,
    scope: CoroutineScope,
    ctx: Context,
    items: MutableState<List<TrailItem>?>,
    paused: MutableState<Boolean>,
    cursor: MutableState<String?>,
) {
    val list = items.value
    if (list == null) {
        Loading(pad)
        return
    }

    // Remembered per list instance, so appending a page (a new list) rebuilds the content lambda
    // while other recompositions reuse it.
    val lazyContent: LazyListScope.() -> Unit =
        remember(scope, ctx, list) { { buildLazyColumn(list, scope, ctx, paused, items, cursor) } }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(pad),
        contentPadding = PaddingValues(bottom = 48.dp),
        content = lazyContent,
    )
}

/**
 * Rows are keyed by post id so they keep their state when a page is appended; LazyColumn requires
 * these keys to be unique.
 */
private fun itemKey(item: TrailItem): Any = item.post.id

private fun LazyListScope.buildLazyColumn(
    list: List<TrailItem>,
    scope: CoroutineScope,
    ctx: Context,
    paused: MutableState<Boolean>,
    items: MutableState<List<TrailItem>?>,
    cursor: MutableState<String?>,
) {
    item {
        PausedRow(scope, ctx, paused)
    }
    if (list.isEmpty()) {
        item { EmptyTrail() }
    }
    items(list.size, key = { idx -> itemKey(list[idx]) }, contentType = { null }) { idx ->
        val item = list[idx]
        // Built as "Watched " + Fmt.ago(at), then " · " + Fmt.dur(pos) + " of " + Fmt.dur(dur)
        // only when progress is present.
        val caption = buildString {
            append("Watched ")
            append(Fmt.ago(item.at))
            item.progress?.let { p -> append(" · ").append(Fmt.dur(p.pos)).append(" of ").append(Fmt.dur(p.dur)) }
        }
        VideoRow(
            item.post,
            item.progress,
            caption,
        ) { TrailItemActions(list, item, scope, items) }
    }
    // While there is a next cursor, a trailing loader row fetches the next page.
    if (cursor.value != null) {
        item {
            val cur = cursor.value
            val attempt = remember { mutableStateOf(0) }
            val failed = remember { mutableStateOf(false) }
            // Keyed on the cursor and attempt, so each new cursor or retry starts one fetch. On
            // failure a retry message replaces the spinner and a tap fetches again. On success
            // page.first is appended and page.second becomes the next cursor, and a null cursor
            // removes this row.
            LaunchedEffect(cur, attempt.value) {
                failed.value = false
                val r = runCatching { VideoApi.trail(cursor.value) }
                if (r.isSuccess) {
                    val page = r.getOrThrow()
                    items.value = list + page.first
                    cursor.value = page.second
                } else if (r.exceptionOrNull() !is CancellationException) {
                    failed.value = true
                }
            }
            Box(
                Modifier.fillMaxWidth().padding(16.dp)
                    .clickable(enabled = failed.value) { attempt.value = attempt.value + 1 },
                contentAlignment = Alignment.TopStart,
            ) {
                if (failed.value) {
                    Text("Couldn't load more. Tap to retry.")
                } else {
                    CircularProgressIndicator(Modifier.size(24.dp))
                }
            }
        }
    }
}
