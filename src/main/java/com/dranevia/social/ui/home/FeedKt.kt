/*
 * Shows a paged, pull-to-refresh list of posts from a FeedState and records which posts the user
 * has actually viewed. PostFeed starts the first load and asks for more posts when the end of the
 * list comes near. It shows errors as toasts and can place a break card above one post. When Focus
 * reports the user is done for today, it shows a single card in place of the whole list.
 * ViewTracker polls the same LazyListState every half second and reports each post once, after it
 * has stayed at least half visible for two seconds.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Focus
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.beta.BreakCard
import com.dranevia.social.ui.beta.FeedTimeTracker
import com.dranevia.social.ui.beta.FocusDoneCard
import com.dranevia.social.ui.common.LocalShortIds
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.custom.U2Density
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PostFeed(
    state: FeedState,
    modifier: Modifier = Modifier,
    onRefreshReset: () -> Unit = {},
    showCommunity: Boolean = true,
    contentPadding: PaddingValues =
        PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 96.dp),
    header: LazyListScope.() -> Unit = {},
    empty: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth().padding(top = 80.dp), Alignment.Center) {
            Text("Nothing to show yet", style = MaterialTheme.typography.bodyMedium)
        }
    },
    showTimeTracker: Boolean = false,
) {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current

    // Keyed on the state object, so passing a new FeedState runs the first load again.
    LaunchedEffect(state) { if (!state.loadedOnce) state.load(pagination = false) }
    // Runs only when the error value changes, so a recomposition does not show the same toast
    // twice.
    LaunchedEffect(state.error) { state.error?.let { toast(ctx, it) } }

    LaunchedEffect(state) {
        snapshotFlow {
            // An empty layout gives index 0, but the total > 0 check below keeps that case from
            // loading.
            val last = state.listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last to state.listState.layoutInfo.totalItemsCount
        }.collect { (lastVisible, total) ->
            if (total > 0 && lastVisible >= total - 5 && !state.end && state.loadedOnce) {
                state.load(pagination = true)
            }
        }
    }

    ViewTracker(state.listState, state.posts)
    if (showTimeTracker) FeedTimeTracker()

    // Both values stay false when showTimeTracker is false, so the focus features are switched off
    // for this feed.
    val doneToday by remember { derivedStateOf { showTimeTracker && Focus.doneForToday } }
    val breakDue by remember { derivedStateOf { showTimeTracker && Focus.breakDue } }
    // Id of the post the break card is shown above.
    val breakBefore = remember { mutableStateOf<String?>(null) }
    // When a break comes due, pick the second visible post of the feed, or else the one after the
    // last visible post.
    LaunchedEffect(breakDue) {
        if (breakDue) {
            // Only keys that match a post id count, so header items and spinner items are skipped.
            val visibleReal = state.listState.layoutInfo.visibleItemsInfo
                .mapNotNull { it.key as? String }
                .filter { k -> state.posts.any { it.id == k } }
            // If the visible keys are header, p1, p2 and p3, the card goes above p2. If only p7 is
            // visible, it goes above p8, or above p7 when p7 is the last post.
            breakBefore.value = visibleReal.getOrNull(1)
                ?: visibleReal.lastOrNull()?.let { k ->
                    val i = state.posts.indexOfFirst { it.id == k }
                    state.posts.getOrNull(i + 1)?.id ?: k
                }
        } else breakBefore.value = null
    }
    // These ids are passed to the cards below through LocalShortIds.
    val shortIds = state.posts.filter { it.isShort }.map { it.id }

    PullToRefreshBox(
        isRefreshing = state.refreshing,
        onRefresh = { scope.launch { state.refresh(onRefreshReset) } },
        modifier = modifier.fillMaxSize(),
    ) {
        CompositionLocalProvider(LocalShortIds provides shortIds) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state.listState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(U2Density.feedGap),
        ) {
            // Returning here leaves out the header, the placeholders and all posts, so this card
            // is the only item.
            if (doneToday) {
                item(key = "focus-done") { FocusDoneCard() }
                return@LazyColumn
            }
            header()
            if (!state.loadedOnce) {
                // Four spinner placeholders hold the space until the first load finishes.
                items(4) {
                    Box(Modifier.fillMaxWidth().padding(48.dp), Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
                    }
                }
            } else if (state.posts.isEmpty()) {
                // The empty slot shows only after a load has finished with no posts.
                item { empty() }
            }
            items(state.posts, key = { it.id }) { post ->
                if (post.id == breakBefore.value) {
                    // The break card shares the post's item and key, so it stays attached to that
                    // post as the list scrolls.
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        BreakCard(
                            onKeepGoing = { breakBefore.value = null },
                            onBreak = { breakBefore.value = null },
                        )
                        PostCard(post, showCommunity = showCommunity)
                    }
                } else {
                    PostCard(post, showCommunity = showCommunity)
                }
            }
            // Only later page loads show this footer, because the first load already shows the
            // placeholders.
            if (state.loading && state.posts.isNotEmpty()) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp), Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                    }
                }
            }
        }
        }
    }
}

/** A post counts as seen once at least half of it has been on screen for 2 seconds straight. */
@Composable
fun ViewTracker(list: LazyListState, posts: List<Post>) {
    val ctx = LocalContext.current
    // Maps each post id to the time it first became half visible in its current stretch on screen.
    val since = remember { HashMap<String, Long>() }
    // Holds the ids already reported, so no post is credited twice while this composable stays in
    // place.
    val done = remember { HashSet<String>() }
    LaunchedEffect(list) {
        while (true) {
            delay(500)
            val layout = list.layoutInfo
            val top = layout.viewportStartOffset
            val bottom = layout.viewportEndOffset
            val viewport = bottom - top
            val now = System.currentTimeMillis()
            val half = layout.visibleItemsInfo.filter {
                // The visible part must cover at least half of the item, or half of the viewport
                // for items taller than it. With a viewport from 0 to 1000, an item at offset 900
                // with size 400 shows 100 pixels, short of the 200 needed. An item at offset -500
                // with size 2400 shows 1000 pixels, which meets the 500 needed.
                it.size > 0 && (minOf(it.offset + it.size, bottom) - maxOf(it.offset, top)) >= minOf(it.size, viewport) / 2
            }
            // Items that are no longer at least half visible lose their timer and start over.
            val shown = half.mapNotNull { it.key as? String }.toSet()
            // Because of this reset, the two seconds must be continuous.
            since.keys.retainAll(shown)
            for (id in shown) {
                val start = since.getOrPut(id) { now }
                // With 500 ms polling, a post is credited between 2.0 and about 2.5 seconds after
                // it appears. add returns false for an id already in done, so the report happens
                // once.
                if (now - start >= 2000 && done.add(id)) {
                    val post = posts.firstOrNull { it.id == id } ?: continue
                    Feeds.markSeen(post.id)
                    // For a repost the view is credited to the original post.
                    val counted = if (post.type == "repost") post.repostOf?.let { Feeds.post(it) } else post
                    // If the original post cannot be found, the post is still marked seen but no
                    // view is sent.
                    if (counted != null) Ops.view(counted, ctx)
                }
            }
        }
    }
}
