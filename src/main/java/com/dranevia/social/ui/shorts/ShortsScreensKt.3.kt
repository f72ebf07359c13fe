/*
 * Shows a vertically paged Shorts feed in which all pages share a pool of three players, and page
 * n uses slot n mod 3. Effects scoped to the composition keep the pool matched to the current
 * page, the global speed and auto-scroll settings, the lifecycle, and the daily-cap or break veil,
 * so only the current page's player may play. Watch time is counted per page and reported when the
 * page changes. Near the end of the list the caller is asked for more posts.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Interests
import com.dranevia.social.data.Net
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.ui.beta.FeedTimeTracker
import com.dranevia.social.ui.beta.ShortsVeil
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.engage.GaugePings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * startIndex sets only the pager's first page. Later changes to it do not move the pager.
 */
@Composable
fun ShortsPager(
    posts: List<Post>,
    startIndex: Int,
    onNearEnd: () -> Unit,
    bottomPadding: Dp = 0.dp,
    showWatchAgain: Boolean = false,
    onWatchAgain: (() -> Unit)? = null,
    gaugeSrc: String = "other"
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Pool of three players shared by the pages.
    val pool = remember { PlayerPool(ctx) }
    // The key is Unit, so the pool is released only when the pager leaves composition, not when it
    // recomposes.
    DisposableEffect(Unit) { onDispose { pool.dispose() } }
    // The page-count lambda reads posts.size, so the pager grows when the caller passes a longer
    // list.
    val pagerState = rememberPagerState(startIndex) { posts.size }
    val current = pagerState.currentPage
    // This is computed once, when the pager is first composed, and is held in a val, so it stays
    // fixed while the pager remains composed.
    val playing by remember { mutableStateOf(Net.autoplayAllowed(true)) }
    var resumed by remember { mutableStateOf(true) }
    // Apply the global Shorts playback speed to every pooled player.
    val speed = Beta.shortsSpeed
    LaunchedEffect(speed) {
        for (player in pool.players) {
            player.setPlaybackSpeed(speed)
        }
    }
    // Auto-scroll on: play once so the pager can advance; off: loop the current short.
    val auto = Beta.autoScroll
    LaunchedEffect(auto) {
        for (player in pool.players) {
            player.repeatMode = if (auto) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ONE
        }
    }
    val autoAdvanced = remember { mutableStateOf(false) }

    FeedTimeTracker()
    val capped by remember { derivedStateOf { Beta.capReached() } }
    val breakDue by remember { derivedStateOf { Beta.breakDue() } }
    var breakOpen by remember { mutableStateOf(false) }
    // A due break opens the veil; it stays until the user dismisses it.
    LaunchedEffect(breakDue) {
        // The break veil is only ever opened here. The Continue button closes it. Because the
        // effect is keyed on breakDue, opening it again needs breakDue to turn false and then
        // true.
        if (breakDue) breakOpen = true
    }
    // blocked is a key of the playback effect below, so opening or closing either veil pauses or
    // resumes the current player.
    val blocked = capped || breakOpen

    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> resumed = true
                Lifecycle.Event.ON_PAUSE -> resumed = false
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    // Preload the current page and the next two, play only the current one and
    // rewind players that are no longer current or adjacent.
    LaunchedEffect(current, posts.size, playing, resumed, blocked) {
        // Loads the current page and the next two into their slots. For example, when current is
        // 4, pages 4, 5 and 6 go into slots 1, 2 and 0.
        for (k in 0 until 3) posts.getOrNull(current + k)?.let { pool.load(current + k, it) }
        for ((i, p) in pool.players.withIndex()) {
            // A slot counts as current only if its index matches and its loaded post id equals the
            // current post's id. This prevents playing a slot that still holds a different page.
            val isCurrent = i == current % 3 &&
                pool.loadedId(current) == posts.getOrNull(current)?.id
            // If the current short has finished, it is rewound so that it plays again from the
            // start when it becomes current once more.
            if (isCurrent && p.playbackState == Player.STATE_ENDED) p.seekTo(0)
            p.playWhenReady = isCurrent && playing && resumed && !blocked
            // A non-current player is rewound only if it has progress, is not idle, and holds
            // neither of the next two posts. This lets preloaded upcoming pages keep their
            // position.
            if (!isCurrent && p.currentPosition > 0 && p.playbackState != Player.STATE_IDLE) {
                if (posts.getOrNull(current + 1)?.id != pool.loadedId(i) &&
                    posts.getOrNull(current + 2)?.id != pool.loadedId(i)
                ) {
                    p.seekTo(0)
                }
            }
        }
        // With 10 posts this fires from page 7 onward. It runs on every rerun of this effect, so
        // onNearEnd can be called more than once for the same page.
        if (current >= posts.size - 3) onNearEnd()
    }
    // Count time actually played; record a view after 2s and report the watch when the page changes.
    LaunchedEffect(current) {
        val post = posts.getOrNull(current) ?: return@LaunchedEffect
        val player = pool.forPage(current)
        Feeds.markSeen(post.id)
        var watchedMs = 0L
        var viewed = false
        try {
            while (true) {
                delay(250)
                // Only ticks during real playback count, scaled by speed. At speed 1.5 each tick
                // adds 375 ms, so a view is recorded after 6 ticks, at 2250 ms.
                if (player.isPlaying) watchedMs += (250 * player.playbackParameters.speed).toLong()
                if (!viewed && watchedMs >= 2000) {
                    Ops.view(post, ctx)
                    viewed = true
                }
            }
        } finally {
            // The finally block runs when the page changes or the pager leaves composition.
            // Duration falls back from the player's duration to the first media item's dur in
            // seconds, and then to 1 ms.
            val durMs = player.duration.takeIf { it > 0 }
                ?: post.media.firstOrNull()?.let { (it.dur * 1000).toLong() }
                ?: 1L
            // The ratio can exceed 1 when a short loops. For example, 15000 ms watched of a 10000
            // ms short gives 1.5.
            Interests.watched(post.tags, watchedMs.toDouble() / durMs.coerceAtLeast(1L), watchedMs)
            GaugePings.add(post.id, watchedMs, gaugeSrc)
        }
    }
    // With auto-scroll on, move to the next page when the current short ends.
    DisposableEffect(current, auto) {
        val player = pool.forPage(current)
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // There is no advance from the last page. autoAdvanced is set before scrolling so
                // the pages can see that this change was automatic.
                if (auto && playbackState == Player.STATE_ENDED && current < posts.lastIndex) {
                    autoAdvanced.value = true
                    scope.launch { pagerState.animateScrollToPage(current + 1) }
                }
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }

    Box(Modifier.fillMaxSize()) {
        VerticalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { posts[it].id }
        ) { page ->
            ShortsPage(
                post = posts[page],
                player = pool.forPage(page),
                active = page == current,
                bottomPadding = bottomPadding,
                playing = playing,
                autoAdvanced = autoAdvanced
            )
        }
        // End of the list: offer to start the feed again.
        if (showWatchAgain && onWatchAgain != null && current == posts.lastIndex && posts.size > 1) {
            Text(
                "You're all caught up \u00b7 Watch again",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(top = 64.dp)
                    .glass(CircleShape)
                    .clickable(onClickLabel = "Start the Shorts feed again") { onWatchAgain() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
        }
        // The daily cap takes precedence over a break. Its veil has no dismiss button.
        if (capped) {
            ShortsVeil {
                Text("You've reached today's limit")
            }
        } else if (breakOpen) {
            ShortsVeil {
                Button(onClick = { breakOpen = false }) {
                    // The label depends on whether autoplay was allowed when the pager was first
                    // composed.
                    Text(if (playing) "Continue" else "Continue watching")
                }
            }
        }
    }
}
