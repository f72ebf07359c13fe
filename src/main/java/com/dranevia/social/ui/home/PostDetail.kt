/*
 * Shows one post in full, with its reply ancestors above it, then its replies and comments, while
 * the post is fetched or looked up. The post comes from a live stream keyed by id, and a one-time
 * cached lookup covers the gap until the stream emits. The parent chain, the reply list and the
 * view record all follow from that resolved post. Reposts are never shown here; they redirect to
 * the post they repost. The private Stats and stat composables draw the counts row under the post
 * body.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Reply
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.dranevia.social.data.Beta
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.HomeData
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.CommentsSection
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.PostActions
import com.dranevia.social.ui.common.PostBody
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.PostHeader
import com.dranevia.social.ui.common.SkeletonPost

@Composable
fun PostDetailScreen(id: String, focusComment: String?) {
    val ctx = LocalContext.current
    // remember(id) keeps one stream per id across recompositions, and a new id starts a new
    // stream; until it emits, live is null.
    val live by remember(id) { HomeData.livePost(id) }.collectAsState(initial = null)
    val cached by produceState<Post?>(initialValue = null, id) { value = Feeds.cachedPost(id) }
    val resolved: Post? = live ?: cached
    val replyToId = resolved?.replyTo
    // Walks up the reply chain, at most five posts deep, oldest first.
    val parents by produceState<List<Post>>(initialValue = emptyList(), replyToId) {
        val chain = mutableListOf<Post>()
        // The loop stops at five posts or at the first parent that Feeds.post cannot return, and
        // keeps what it found so far. For C replying to B and B replying to A, the result is [A,
        // B].
        var pid = resolved?.replyTo
        while (pid != null && chain.size < 5) {
            val parent = Feeds.post(pid) ?: break
            chain.add(0, parent)
            pid = parent.replyTo
        }
        value = chain
    }
    val replyCount = resolved?.counts?.replies
    // This is keyed on the reply count too, so a change in replies reloads the list. A failed load
    // shows an empty list instead of throwing.
    val replies by produceState<List<Post>>(initialValue = emptyList(), id, replyCount) {
        value = runCatching { Feeds.replies(id) }.getOrDefault(emptyList())
    }
    // This is keyed on the post id, not the post object, so a switch from the cached copy to the
    // live copy of the same post does not record a second view.
    LaunchedEffect(resolved?.id) {
        resolved?.let { Ops.view(it, ctx); Feeds.markSeen(it.id) }
    }

    Scaffold(
        topBar = { BackBar(if (resolved?.type == "community") "p/" + resolved.communityId else "Post") },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        val post = resolved
        // A skeleton stays up while neither the live nor the cached source has a post.
        if (post == null) {
            Column(Modifier.padding(pad)) { SkeletonPost() }
            return@Scaffold
        }
        if (post.type == "repost" && post.repostOf != null) {
            // replace swaps this screen for the reposted post's screen, so Back skips the repost.
            // Nothing is drawn for the repost itself.
            LaunchedEffect(post.id) { Nav.replace(Screen.PostDetail(post.repostOf)) }
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(pad).imePadding(),
            contentPadding = PaddingValues(bottom = 48.dp),
        ) {
            // Prefixes keep lazy keys unique when the same post id appears in more than one
            // section, since duplicate keys in one LazyColumn are not allowed.
            items(parents, key = { "parent-" + it.id }) { a ->
                PostCard(a, Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
            }
            item(key = "main") {
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    PostHeader(post)
                    Spacer(Modifier.height(12.dp))
                    PostBody(post, true)
                    Spacer(Modifier.height(12.dp))
                    com.dranevia.social.ui.beta.ReaderButton(post)
                    Stats(post)
                    HorizontalDivider(Modifier.padding(vertical = 4.dp))
                    PostActions(post)
                    HorizontalDivider(Modifier.padding(vertical = 4.dp))
                }
            }
            // Only the header and Reply button depend on the type; the reply rows below are listed
            // for every type.
            if (post.type != "community") {
                item(key = "replies-head") {
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            "Replies",
                            Modifier.weight(1f),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        PillButton(
                            "Reply",
                            { Nav.push(Screen.Composer(replyTo = post.id)) },
                            icon = Icons.AutoMirrored.Rounded.Reply,
                            filled = true,
                            height = 40.dp,
                        )
                    }
                }
            }
            items(replies, key = { "reply-" + it.id }) { a ->
                PostCard(a, Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
            }
            item(key = "comments-head") {
                Text("Comments", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(start = 16.dp, top = 16.dp))
            }
            // focusComment passes through unchanged, so CommentsSection alone decides what to do
            // with it, including when it is null.
            item(key = "comments") { CommentsSection(post, focusComment) }
        }
    }
}

@Composable
private fun Stats(post: Post) {
    // The author always sees their own up and down counts unless the Beta flag hides counts for
    // everyone.
    val hidden = (post.hideCounts && post.authorId != Session.uid) || Beta.hideCounts
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Views depend only on the Beta flag, not on the post's own hideCounts. Reposts, quotes
        // and saves below are always shown.
        if (!Beta.hideCounts) stat(post.counts.views, "Views")
        if (!hidden) {
            // Community posts use vote wording, and other types use like wording, for the same up
            // and down fields.
            stat(post.counts.up, if (post.type == "community") "Upvotes" else "Likes")
            stat(post.counts.down, if (post.type == "community") "Downvotes" else "Dislikes")
        }
        stat(post.counts.reposts, "Reposts")
        stat(post.counts.quotes, "Quotes")
        stat(post.counts.saves, "Saves")
    }
}

@Composable
private fun stat(value: Long, label: String) {
    // Each stat stacks its number over its label, centered, so SpaceEvenly in Stats spaces whole
    // columns.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        CountText(value, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}
