/*
 * Renders a profile's full followers or following list, with a follow toggle on each row, and a
 * horizontal strip of story highlights. The list screen loads its data in a launched effect and
 * keeps two pieces of remembered state: the loaded people and the set of uids the signed-in user
 * follows. Each row's button label is derived from that set, so a follow or unfollow refetches the
 * set, and the labels then recompute. Taps leave through Nav, either to a profile or to the story
 * viewer.
 */
package com.dranevia.social.ui.profile

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Blocks
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Session
import com.dranevia.social.data.Story
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Empty
import com.dranevia.social.ui.common.RemoteImage
import kotlinx.coroutines.launch

/**
 * Fixed report-reason labels in display order, with the catch-all option placed last.
 */
private val REPORT_REASONS = listOf(
    "Spam", "Harassment or bullying", "Hate speech", "Impersonation", "Nudity or sexual content",
    "Violence or threats", "Self-harm", "Underage user", "Scam or fraud", "Something else"
)

/**
 * Full followers or following list for [uid]. Each row links to the profile and shows a
 * Follow/Following toggle. Blocked or hidden users are left out.
 */
@Composable
fun FollowListScreen(uid: String, followers: Boolean) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // null until the list has been loaded
    var people by remember { mutableStateOf<List<UserProfile>?>(null) }
    var mine by remember { mutableStateOf<Set<String>>(emptySet()) }
    // Keyed on uid and followers, so changing either restarts the load; mine is filled before
    // people, so the rows first appear with correct button labels.
    LaunchedEffect(uid, followers) {
        mine = Feeds.following().toSet()
        // Users for whom Blocks.hidden returns true are dropped before the list is stored.
        people = Feeds.followList(uid, followers).filter { !Blocks.hidden(it.uid) }
    }
    // When the list belongs to the signed-in user, every row's toggle is suppressed.
    val isMe = uid == Session.uid
    Scaffold(topBar = { BackBar(if (followers) "Followers" else "Following") }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            val list = people
            // Null (still loading) and empty are handled alike, so the empty message also shows
            // until the first load finishes.
            if (list.isNullOrEmpty()) {
                Empty(if (followers) "No followers yet." else "Not following anyone yet.")
            } else {
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Rows are keyed by uid, so uids must be distinct within the list because
                    // LazyColumn rejects duplicate keys.
                    items(list, key = { it.uid }) { u ->
                        val followingThem = u.uid in mine
                        ElevatedCard(shape = RoundedCornerShape(14.dp), elevation = CardDefaults.elevatedCardElevation(1.dp)) {
                            Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                                Avatar(u.avatarUrl, Modifier.size(46.dp))
                                Spacer(Modifier.width(10.dp))
                                // Only the name column opens the profile, so tapping the toggle
                                // button does not navigate.
                                Column(Modifier.weight(1f).clickable { Nav.openProfile(u.uid) }) {
                                    // A null display name falls back to the handle, which then
                                    // appears on both lines.
                                    Text(u.displayName ?: u.handle(), fontWeight = FontWeight.SemiBold)
                                    Text("@${u.handle()}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                                // A toggle appears only on someone else's list and never on the
                                // signed-in user's own row.
                                if (!isMe && u.uid != Session.uid) {
                                    OutlinedButton({
                                        scope.launch {
                                            // followingThem was captured when the row was
                                            // composed, so the tap acts on the state that the
                                            // label showed.
                                            if (followingThem) Feeds.unfollow(u.uid) else Feeds.follow(u.uid)
                                            // The set is refetched rather than edited locally, so
                                            // it mirrors what Feeds reports after the change.
                                            mine = Feeds.following().toSet()
                                        }
                                    }, shape = RoundedCornerShape(999.dp)) { Text(if (followingThem) "Following" else "Follow") }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Stories the user keeps on their profile; tapping one opens the story viewer for that user. */
@Composable
private fun Highlights(items: List<Story>, profile: UserProfile) {
    // horizontalScroll comes before padding, so the 16dp side inset scrolls with the items instead
    // of staying fixed.
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
        items.forEach { story ->
            Column(Modifier.width(72.dp).clickable { Nav.push(Screen.StoryViewer(listOf(profile.uid), profile.uid)) }, horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
                // Clip, border, 4dp padding and a second clip give an outlined ring with a gap,
                // with the image cropped to the inner circle.
                Box(
                    Modifier.size(64.dp)
                        .clip(CircleShape)
                        .border(2.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                        .padding(4.dp)
                        .clip(CircleShape)
                ) {
                    // A story without media passes a null url to RemoteImage, and the nsfw flag
                    // goes through unchanged.
                    RemoteImage(story.media?.let { com.dranevia.social.ui.common.url(it, true) }, Modifier.fillMaxSize(), nsfw = story.nsfw)
                }
                Spacer(Modifier.height(4.dp))
                // Blank captions show "Highlight", and longer ones are cut to one ellipsized line
                // to fit the 72dp column.
                Text(story.text.ifBlank { "Highlight" }, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
