/*
 * Shows a creator analytics dashboard, or an empty state when the profile is null or lacks the
 * creator badge. For creators, posts and a follower-growth series are loaded once per uid into
 * remembered state, and a skeleton shows until posts arrive. After loading, the screen sums counts
 * over the loaded posts into a tile grid. It then draws the growth chart, bar rows for the
 * highest-scoring tags and the five most-viewed posts. Tag and post rows open their screens
 * through Nav.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Post
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.engage.U2SocialGaugeCard

/** Dashboard body for a creator profile; everyone else sees an empty state. */
internal class CreatorDashboardScreen1(val me: UserProfile?) {

@Composable

operator fun invoke(pad: PaddingValues) {

// This check returns before any remember or LaunchedEffect call, so non-creators never create
// dashboard state or start loading.
if (me == null || !me.badges.creator) { EmptyState("For Verified Creators", "Once you're a Verified Creator you'll see views, likes, follower growth and your top tags here.", Modifier.padding(pad)) { Icon(Icons.Filled.Star, contentDescription = null) }; return }

var posts by remember { mutableStateOf<List<Post>?>(null) }

var growth by remember { mutableStateOf<List<Long>>(emptyList()) }

// Keying on me.uid restarts loading when the profile changes. Each callback writes its own state,
// so posts and growth can arrive separately and each one recomposes.
LaunchedEffect(me.uid) { loadCreatorDashboard(me, { posts = it }, { growth = it }) }

// A null list means loading is still under way. An empty list is a real result: it renders the
// dashboard with zero totals and no tags.
val list = posts ?: run { Column(Modifier.padding(pad)) { SkeletonPost() }; return }

Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {

U2SocialGaugeCard()

Text("Based on your latest ${list.size} posts and shorts.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)

val views = list.sumOf { it.counts.views }

val likes = list.sumOf { it.counts.up }

val comments = list.sumOf { it.counts.comments }

val saves = list.sumOf { it.counts.saves }

val shares = list.sumOf { it.counts.shares }

// The six label and value pairs are chunked into two rows of three weighted tiles. Followers comes
// from the profile itself, not from the posts.
listOf(
    "Views" to views,
    "Likes" to likes,
    "Comments" to comments,
    "Saves" to saves,
    "Shares" to shares,
    "Followers" to me.counts.followers,
).chunked(3).forEach { row ->

Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) { row.forEach { (label, number) ->

Column(Modifier.weight(1f).clip(RoundedCornerShape(20.dp)).background(MaterialTheme.colorScheme.surfaceContainerLowest).padding(14.dp)) {

CountText(number, Modifier, MaterialTheme.typography.titleLarge, MaterialTheme.colorScheme.onSurface)

Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium) } } }

}

// Growth may still be an empty list here if posts finished loading first. The chart is drawn with
// whatever values have arrived.
SectionLabel("Follower growth · last 30 days", Modifier.padding(start = 0.dp))

GrowthChart(growth)

SectionLabel("Top tags", Modifier.padding(start = 0.dp))

// Each tag scores its post's views plus one, so unseen posts still count.
val tagPairs = list.flatMap { p -> p.tags.map { it to (p.counts.views + 1) } }

// Scores are summed per tag, sorted descending and cut to eight. For example, a post with 9 views
// tagged a and a post with 0 views tagged a and b give a=10+1=11 and b=1.
val topTags = tagPairs.groupBy { it.first }.mapValues { kv -> kv.value.sumOf { it.second } }.entries.sortedByDescending { it.value }.take(8)

if (topTags.isEmpty()) Text("Add #hashtags to your posts to see which topics land.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)

// The first entry holds the largest score. Every score is at least 1, so the divisor below is
// never zero; the 1L fallback applies only when there are no rows to draw.
val max = topTags.firstOrNull()?.value ?: 1L

topTags.forEach { (tag, n) ->

Row(Modifier.fillMaxWidth().clickable { Nav.push(Screen.Tag(tag)) }, verticalAlignment = Alignment.CenterVertically) {

Text("#$tag", modifier = Modifier.width(110.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelLarge)

Box(Modifier.weight(1f).height(10.dp).clip(RoundedCornerShape(5.dp)).background(MaterialTheme.colorScheme.surfaceContainerHighest)) {

// The fill is the tag's share of the top score. In the example above, a fills the whole track and
// b fills 1/11 of it.
Box(Modifier.fillMaxWidth((n.toFloat() / max)).height(10.dp).clip(RoundedCornerShape(5.dp)).background(MaterialTheme.colorScheme.primary)) }

Spacer(Modifier.width(8.dp))

Text(Fmt.count(n), style = MaterialTheme.typography.labelMedium) } }

SectionLabel("Top posts", Modifier.padding(start = 0.dp))

// Shorts open the shorts player with a queue holding only that post. Other posts open their detail
// screen.
list.sortedByDescending { it.counts.views }.take(5).forEach { p -> Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceContainerLowest).clickable { if (p.isShort) Nav.push(Screen.ShortsPlayer(p.id, listOf(p.id))) else Nav.push(Screen.PostDetail(p.id)) }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {

// A thumbnail and its spacer appear only when the post has at least one media item.
p.media.firstOrNull()?.let { RemoteImage(url(it, true), Modifier.size(48.dp).clip(RoundedCornerShape(10.dp))); Spacer(Modifier.width(10.dp)) }

Column(Modifier.weight(1f)) {

// The label falls back from a blank title to the text, then to a generic "Short" or "Post" label.
Text(p.title.ifBlank { p.text }.ifBlank { if (p.isShort) "Short" else "Post" }, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)

Text("${Fmt.count(p.counts.views, "view")} · ${Fmt.count(p.counts.up, "like")} · ${Fmt.count(p.counts.comments, "comment")}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) } } }

}

}
}
