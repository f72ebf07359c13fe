/*
 * Shows a full-screen viewer for a list of short ids: it fetches each post, keeps the playable
 * ones, then draws a spinner, the pager or an empty state, with a back button and an optional
 * autoscroll chip on top. The private helpers are DisposableEffectScope extensions, so they only
 * run inside DisposableEffect blocks, and each undoes on dispose what it set up. They cover the
 * player pool, a lifecycle observer and a per-page player listener. shortKey supplies pager keys
 * that stay stable while the list changes.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.engage.GaugePings
import kotlinx.coroutines.CoroutineScope

// Full-screen player for a list of short ids: loads each post, keeps the playable shorts
// and opens the shared pager at startId (falling back to the first page).
@Composable
fun ShortsPlayerScreen(startId: String, ids: List<String>) {
    // A snapshot state list, so filling it after loading triggers recomposition of the pager.
    val posts = remember { androidx.compose.runtime.mutableStateListOf<Post>() }
    var ready by remember { androidx.compose.runtime.mutableStateOf(false) }
    // Wrapped in remember so the source is taken once per entry into composition, not on every
    // recomposition.
    val src = remember { GaugePings.takeSource() }
    // Keyed on ids: a new list restarts the load, while a changed startId alone does not.
    androidx.compose.runtime.LaunchedEffect(ids) {
        // Empty ids fall back to loading startId alone, and ids whose fetch returns null are
        // dropped; order is kept, so ids [a, b, c] with b removed give [a, c].
        val fetched = ids.ifEmpty { listOf(startId) }.mapNotNull { Feeds.post(it) }
            .filter { it.isShort && !it.removed }
        // Clearing first makes a relaunch replace the list rather than append duplicates.
        posts.clear(); posts.addAll(fetched)
        ready = true
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Spinner until the ids are loaded, then the pager or an empty state.
        when {
            !ready -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            // If startId is not among the loaded posts, indexOfFirst returns -1, which is coerced
            // to page 0.
            posts.isNotEmpty() -> ShortsPager(
                shorts = posts,
                startIndex = posts.indexOfFirst { it.id == startId }.coerceAtLeast(0),
                onPageVisible = remember { { } },
                detailSrc = src,
            )
            else -> Box(Modifier.align(Alignment.Center)) {
                EmptyState("This short isn't available", sub = "It may be private or removed.")
            }
        }
        // Placed after the content, so the Box draws it above the pager.
        IconButton(
            onClick = remember { { Nav.pop() } },
            modifier = Modifier.statusBarsPadding().padding(12.dp).glass(CircleShape),
        ) { ArrowBackIos(Color.White, 16.dp) }
        // A single post gives nothing to scroll to, so the chip needs at least two.
        if (Beta.on("ripple.autoscroll_shorts") && posts.size > 1) AutoScrollChip(
            Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(horizontal = 16.dp, vertical = 18.dp)
        )
    }
}

// Releases the pool's players when the pager leaves composition.
private fun DisposableEffectScope.poolDisposeEffect(pool: PlayerPool) = onDispose { pool.release() }

// Tracks whether the host is resumed, so playback can stop while the screen is paused.
private fun DisposableEffectScope.lifecycleEffect(
    owner: LifecycleOwner, resumed: MutableState<Boolean>,
): DisposableEffectResult {
    // Only pause and resume change the flag; every other lifecycle event leaves it as it is.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) resumed.value = false
        if (event == Lifecycle.Event.ON_RESUME) resumed.value = true
    }
    owner.lifecycle.addObserver(observer)
    return onDispose { owner.lifecycle.removeObserver(observer) }
}

// Binds the page's pooled player to a listener for as long as the page is composed.
private fun DisposableEffectScope.playerEffect(
    pool: PlayerPool, page: Int, isActive: Boolean, shorts: List<Post>, pagerState: PagerState,
    scope: CoroutineScope, muted: MutableState<Boolean>,
): DisposableEffectResult {
    // The listener is built from the values passed at this moment, including isActive, and it is
    // removed on dispose so this player stops notifying it once the page leaves composition.
    val player = pool.forPage(page)
    val listener = PlayerListener(isActive, pool, page, shorts, pagerState, player, scope, muted)
    player.addListener(listener)
    return onDispose { player.removeListener(listener) }
}

// Stable pager key: the post id, or the page index when the page has no post.
private fun shortKey(shorts: List<Post>, index: Int): Any = shorts.getOrNull(index)?.id ?: index
