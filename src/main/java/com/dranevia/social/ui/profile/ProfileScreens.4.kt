/*
 * Renders parts of a profile screen in Compose: a paged list of a user's posts or replies, a card
 * for private accounts, and a not-found placeholder. PostsPaged keeps its loaded items, page
 * number and end flag in state keyed on the user, the kind and a refresh key. One effect fetches a
 * page each time the page number changes, and a second raises the page when the caller's list
 * scrolls near its end. Fetched posts are merged without duplicates and filtered for visibility
 * only when drawn.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.SkeletonPost

// Loads a profile's posts or replies page by page, asking for the next page when the outer list nears its end.
@Composable
fun PostsPaged(uid: String, kind: String, refreshKey: Int, listState: LazyListState) {
    // Keying on uid, kind and refreshKey discards all items and paging state when any of them
    // changes, so a refresh starts again from page 0.
    val items = remember(uid, kind, refreshKey) { androidx.compose.runtime.mutableStateListOf<Post>() }
    var loading by remember(uid, kind, refreshKey) { mutableStateOf(true) }
    var page by remember(uid, kind, refreshKey) { mutableStateOf(0) }
    var end by remember(uid, kind, refreshKey) { mutableStateOf(false) }
    LaunchedEffect(uid, kind, refreshKey, page) {
        loading = true
        // The first page has no cursor; later pages continue from the createdAt of the last loaded
        // item.
        val cursor = if (page > 0) items.lastOrNull()?.createdAt else null
        // A failed fetch counts as an empty page, which then sets the end flag below.
        val got = runCatching { Feeds.profilePosts(uid, kind, cursor) }.getOrDefault(emptyList())
        // Drops posts whose id is already loaded, so overlapping pages don't show twice.
        val newOnes = got.filter { g -> items.none { it.id == g.id } }
        items.addAll(newOnes); if (newOnes.isEmpty()) end = true
        loading = false
    }
    val near by remember { androidx.compose.runtime.derivedStateOf {
        val i = listState.layoutInfo; val total = i.totalItemsCount
        // True when the last visible index is within two of the total; with 20 items, a last
        // visible index of 18 qualifies.
        total > 0 && (i.visibleItemsInfo.lastOrNull()?.index ?: 0) >= total - 2 } }
    // Raising page restarts the fetch effect above; the loading and end checks stop repeat
    // requests while one runs or after the last page.
    LaunchedEffect(near, loading, end) { if (near && !loading && !end && items.isNotEmpty()) page += 1 }
    Column {
        // Posts that Feeds.visible rejects are hidden unless the viewer wrote them.
        val list = items.filter { Feeds.visible(it) || it.authorId == Session.uid }
        for (p in list) PostCard(p, replying = true)
        // Skeletons show only for the first load; later loads show the text row at the bottom.
        if (loading && items.isEmpty()) { SkeletonPost(); SkeletonPost() }
        else if (items.isEmpty()) EmptyState(if (kind == "replies") "No replies yet" else "No posts yet", if (uid == Session.uid) "Tap + to make your first one." else null)
        else if (loading) Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Text("Loading…", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun PrivateCard(profile: UserProfile) {
    // The first padding is the outer margin before clipping; the second is the card's inner
    // spacing.
    Column(Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(20.dp)).background(MaterialTheme.colorScheme.surfaceContainerLow).padding(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(56.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Lock, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
        }
        Spacer(Modifier.height(12.dp))
        Text("This account is private", style = MaterialTheme.typography.titleMedium)
        Text("Follow @${profile.username} to see their posts, shorts and stories.", color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun NotFound() { Box(Modifier.fillMaxSize(), Alignment.Center) { Text("User not found") } }
