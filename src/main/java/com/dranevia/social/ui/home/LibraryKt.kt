/*
 * The library pages: watch history, saved posts (with their collections), likes and dislikes. The
 * page loads its posts on entry and again when reload changes; history has a Clear button that asks
 * first. Lists of shorts show as a grid of tiles, anything else as post cards.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.url

/** One library page: [kind] is history, saved, liked or disliked; [collection] preselects a saved collection. */
@Composable
fun LibraryScreen(kind: String, collection: String? = null) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings = SettingsStore.settings.collectAsState()
    val collectionState = remember { mutableStateOf(collection) }
    val confirmClear = remember { mutableStateOf(false) }
    // A counter; bumping it refetches the posts. ClearHistoryButton receives it.
    val reload = remember { mutableStateOf(0) }
    // Collections load only for the saved page; other pages keep the empty list.
    val collections = produceState(emptyList<String>(), kind) {
        if (kind == "saved") value = runCatching { Feeds.collections() }.getOrDefault(emptyList())
    }
    // Refetches whenever the page kind, the chosen collection or reload changes.
    val posts = produceState<List<Post>?>(null, kind, collectionState.value, reload.value) {
        // Reset to null first so the previous list is not shown while the new one loads.
        value = null
        // An unknown kind gives an empty list.
        value = when (kind) {
            "history" -> Feeds.history()
            "saved" -> Feeds.saved(collectionState.value)
            "liked" -> Feeds.liked()
            "disliked" -> Feeds.disliked()
            else -> emptyList()
        }
    }
    // Unknown kinds fall back to the "Library" title.
    val title = when (kind) {
        "history" -> "Watch history"
        "saved" -> "Saved"
        "liked" -> "Liked"
        "disliked" -> "Disliked"
        else -> "Library"
    }
    Scaffold(
        topBar = { BackBar(title) { LibraryScreenBackBar(kind, confirmClear) } },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        LibraryScreenContent(pad, kind, settings, collections, collectionState, posts)
    }
    // The back bar's action sets confirmClear. The confirm button gets both this flag and reload.
    if (confirmClear.value) {
        AlertDialog(
            onDismissRequest = { confirmClear.value = false },
            confirmButton = { ClearHistoryButton(scope, ctx, confirmClear, reload) },
            dismissButton = { TextButton({ confirmClear.value = false }) { Text("Cancel") } },
            title = { ClearWatchHistoryTitle() },
            text = { RemoveFromDevicesText() },
        )
    }
}

/** Shorts as a three-column grid of tiles, other posts as cards. */
@Composable
fun PostGridOrList(posts: List<Post>) {
    // all() is true for an empty list, so a page with no posts takes the grid branch and shows an
    // empty grid.
    if (posts.all { it.isShort }) {
        // The id list lets the player move through these shorts in the same order as the grid.
        val ids = posts.map { it.id }
        LazyVerticalGrid(
            GridCells.Fixed(3), Modifier.fillMaxSize(), contentPadding = PaddingValues(4.dp),
        ) {
            items(posts, key = { it.id }) { post ->
                Box(
                    Modifier.padding(2.dp).aspectRatio(9f / 16f).clip(RoundedCornerShape(12))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    // The tile shows the first media item's thumbnail. A short with no media shows
                    // only the background and has no tap target.
                    post.media.firstOrNull()?.let { m ->
                        RemoteImage(url(m, thumb = true), Modifier.fillMaxSize(), nsfw = post.nsfw) {
                            // Opens the player at this short, with the whole grid's ids.
                            Nav.push(Screen.ShortsPlayer(post.id, ids))
                        }
                    }
                    Column(Modifier.align(Alignment.BottomStart).padding(6.dp)) {
                        // The view count is hidden while Beta.hideCounts is set.
                        if (!Beta.hideCounts) CountText(post.counts.views, color = Color.White, suffix = " views")
                    }
                }
            }
        }
    } else {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
            // Keyed by id, so each card keeps its item state when the list changes.
            items(posts, key = { it.id }) { PostCard(it, Modifier.padding(vertical = 6.dp)) }
        }
    }
}
