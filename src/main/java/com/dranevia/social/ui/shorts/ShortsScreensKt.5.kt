/*
 * Shows a paged, full-screen feed of short posts on a black background, with a title bar drawn
 * over it. ShortsTab keeps the loaded posts in a state list, along with two flags: one for a fetch
 * in progress and one for the end of the feed. On first composition it resets the "shorts" feed
 * session and loads the first batch. ShortsPager receives loadMore as its paging callback and a
 * refresh lambda that restarts the session. TagChip renders a tag as a small clickable single-line
 * pill.
 */
package com.dranevia.social.ui.shorts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.glass
import kotlinx.coroutines.launch

@Composable
fun ShortsTab() {
    val posts = remember { mutableStateListOf<Post>() }
    var isLoading by remember { mutableStateOf(false) }
    var isDone by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // isLoading is set synchronously, before the coroutine starts, so a second call made during a
    // fetch returns at the guard. isDone blocks all later calls until refresh clears it.
    fun loadMore() {
        if (isLoading || isDone) return
        isLoading = true
        scope.launch {
            // A thrown exception becomes an empty list. That empty list then counts as "nothing
            // new" below, so a failed fetch also sets isDone.
            val result = runCatching { Feeds.recommend("shorts", true) }
                .getOrDefault(emptyList())
            // Skip posts that are already in the list.
            val newOnes = result.filter { incoming -> posts.none { it.id == incoming.id } }
            // For example, if 5 posts come back and all 5 ids are already listed, newOnes is
            // empty, isDone becomes true and paging stops.
            if (newOnes.isEmpty()) isDone = true
            posts.addAll(newOnes)
            // The flag is cleared only after the new posts are added. This keeps the spinner
            // branch below from briefly showing the empty state during the first load.
            isLoading = false
        }
    }

    // Keyed on Unit, so this runs once when the tab enters composition. The session is reset
    // before the first fetch.
    LaunchedEffect(Unit) {
        Feeds.resetSession("shorts")
        loadMore()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        when {
            // The spinner appears only while nothing is loaded yet. Once posts exist, the pager
            // stays on screen during later fetches.
            posts.isEmpty() && isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                )
            }
            // Reached when the list is empty and no fetch is running, such as after an empty or
            // failed first fetch.
            posts.isEmpty() -> {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    EmptyState(
                        "No shorts yet",
                        "Be the first \u2014 tap the camera to record one.",
                    ) {
                        Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
                    }
                }
            }
            else -> {
                ShortsPager(
                    posts,
                    0,
                    { loadMore() },
                    80.dp,
                    isDone,
                    {
                        // Clears the list and starts a fresh feed session.
                        posts.clear()
                        // isDone must be cleared before calling loadMore, otherwise its guard
                        // would return at once and nothing would load.
                        isDone = false
                        Feeds.resetSession("shorts")
                        loadMore()
                    },
                    "foryou",
                )
            }
        }

        // Declared after the feed inside the same Box, so it is drawn on top of the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Shorts",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // The weighted spacer pushes the optional chip and the create button to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // The auto-scroll chip appears only when this key is enabled.
            if (Beta.on("ripple.autoscroll_shorts")) {
                AutoScrollChip()
                Spacer(Modifier.width(8.dp))
            }
            // Opens the create screen with Short as its only destination.
            IconButton(
                onClick = {
                    Nav.push(Screen.Create(destinations = listOf(Destination.Short)))
                },
                modifier = Modifier.glass(CircleShape),
            ) {
                Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
            }
        }
    }
}

@Composable
fun TagChip(tag: String, onClick: () -> Unit) {
    // Width is capped at 140dp and the text is kept to one ellipsized line, so long tags never
    // grow the pill.
    Text(
        tag,
        Modifier
            .widthIn(max = 140.dp)
            .glass(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color.White,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.labelMedium,
    )
}
