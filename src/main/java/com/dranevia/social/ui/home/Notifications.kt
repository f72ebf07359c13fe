/*
 * Builds the notifications screen: four tabs (All, Mentions, Requests, Ripple) fed by three flows
 * from Notifs. For All and Mentions, the raw list is filtered by the in-app settings and the tab's
 * scope, then groupAll folds it into Group entries that NotifList renders one NotifRow each.
 * Tapping a row calls open, which picks a destination from the first matching key in the
 * notification's target map. After a tab has stayed unchanged for 1.5 s, its notifications are
 * marked read. Follow requests are hidden in local state as soon as they are approved or denied,
 * before the Ops call returns.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AlternateEmail
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FormatQuote
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.Repeat
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material.icons.rounded.ThumbDown
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Notif
import com.dranevia.social.data.Notifs
import com.dranevia.social.data.Ops
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Snap
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u5b.OfficialBadge
import com.dranevia.social.ui.u5b.OfficialPinnedRow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min
import com.dranevia.social.ui.engage.u2SocialOpen

// Notifications: grouped aggregation, mark-read-on-view, tab scoping and request approval.

private val GROUPABLE = setOf("like", "dislike", "repost", "follow", "story_reaction", "quote")

/**
 * Shows EmptyState with the given strings when there are no groups. Otherwise it shows a lazy list
 * keyed by Group.key, so keys must be unique within the list.
 */
@Composable
private fun NotifList(groups: List<Group>, empty: String, sub: String) {
    if (groups.isEmpty()) {
        EmptyState(empty, sub)
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        // groupAll keys are unique because they are map keys, and the Ripple tab uses notification
        // ids, which keeps the LazyColumn keys distinct.
        items(groups, key = { it.key }) { group -> NotifRow(group) }
    }
}

/**
 * Renders one group, with n (group.first) supplying the icon, text, timestamp and tap target; the
 * other members only add avatars and the "and N others" count.
 */
@Composable
private fun NotifRow(group: Group) {
    val n = group.first
    // For a group of 3 items, extra is 2, which gives "and 2 others ".
    val extra = group.items.size - 1
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { open(n) }
            .background(
                if (group.read) MaterialTheme.colorScheme.background
                else MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(Modifier.size(48.dp)) {
            // System notifications show a single type icon in a filled circle instead of actor
            // avatars.
            if (n.system) {
                Box(
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(icon(n.type), null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
                }
            } else {
                // Up to three stacked avatars; the newest one is drawn last, at the top left.
                group.items.take(3).reversed().forEachIndexed { i, item ->
                    val shift = ((min(group.items.size, 3) - 1 - i) * 8).dp
                    Avatar(
                        item.actor.avatar, item.actor.name,
                        size = if (group.items.size > 1) 32.dp else 44.dp,
                        modifier = Modifier
                            .offset(shift, shift)
                            .border(2.dp, MaterialTheme.colorScheme.background, CircleShape),
                    )
                }
                // A small badge at the bottom right shows the notification type over the avatar
                // stack.
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        icon(n.type), null, Modifier.size(12.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
            // The official check comes before the system check, so official notifications always
            // get the badge, whether or not system is set.
            if (n.type == "official") {
                OfficialBadge()
                Spacer(Modifier.height(4.dp))
                Text(n.text, style = MaterialTheme.typography.bodyMedium)
            } else if (n.system) {
                Text(n.text, style = MaterialTheme.typography.bodyMedium)
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Falls back to the username when the display name is blank. fill = false lets
                    // the name shrink so the badges stay visible.
                    Text(n.actor.name.ifBlank { n.actor.username }, Modifier.weight(1f, fill = false),
                        fontWeight = FontWeight.SemiBold, maxLines = 1,
                        overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                    if (n.actor.badges.any) {
                        Spacer(Modifier.width(3.dp))
                        BadgeRow(n.actor.badges, 13.dp, false)
                    }
                }
                // With extra = 1 this yields "and 1 other " (singular). The trailing space
                // separates it from the verb.
                val who = if (extra > 0) "and $extra other${if (extra > 1) "s" else ""} " else ""
                // Types starting with landfall_ use their own text as the action line. Other types
                // use verb(type), which is empty for types it does not know.
                Text(who + if (n.type.startsWith("landfall_")) n.text else verb(n.type),
                    style = MaterialTheme.typography.bodyMedium)
                // The text appears as a second line only for types where it adds content. Landfall
                // types are excluded because their text already appeared above.
                if (n.text.isNotBlank() && n.type !in listOf("like", "dislike", "follow", "repost") && !n.type.startsWith("landfall_")) {
                    Text(n.text, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2,
                        overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The age comes from n's createdAt only, so a grouped row shows the time of that one
            // member.
            Text(Fmt.ago(n.createdAt), color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
fun NotificationsScreen() {
    // Tab indexes are 0 All, 1 Mentions, 2 Requests and 3 Ripple. rememberSaveable keeps the
    // selection across configuration changes.
    var tab by rememberSaveable { mutableStateOf(0) }
    // The null initial value marks "not loaded yet" and drives the Loading text. remember keeps
    // the same flow, so recomposition does not restart collection.
    val items by remember { Notifs.items() }.collectAsState(null)
    val system by remember { Notifs.system() }.collectAsState(emptyList())
    val requests by remember { Notifs.followRequests() }.collectAsState(emptyList())
    // inAppOn(type) from these settings decides which notification types appear in the All and
    // Mentions tabs.
    val notificationSettings = SettingsStore.value.notifications
    // Copying the delegated state into a local val lets the null checks below smart-cast it.
    val all = items

    // Mark read on view, once the screen has settled.
    LaunchedEffect(all, system, tab) {
        // The effect restarts whenever all, system or tab changes, so a new emission or a tab
        // switch within 1.5 s cancels the pending mark.
        delay(1500)
        // Every tab except Ripple marks the whole items list read, including entries hidden by the
        // settings filter or the Mentions scope. Nothing is marked until the list has loaded.
        if (tab == 3) Notifs.markAllRead(system) else if (all != null) Notifs.markAllRead(all)
    }
    Scaffold(
        topBar = {
            Text("Notifications", Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            OfficialPinnedRow()
            TabRow(selectedTabIndex = tab, containerColor = MaterialTheme.colorScheme.background) {
                // The Requests label shows the size of the incoming list, e.g. "Requests (3)".
                listOf("All", "Mentions", "Requests${if (requests.isNotEmpty()) " (${requests.size})" else ""}", "Ripple")
                    .forEachIndexed { i, label ->
                        Tab(selected = tab == i, onClick = { tab = i }, text = { Text(label, maxLines = 1) })
                    }
            }
            when (tab) {
                2 -> RequestsList(requests)
                // Ripple notifications are never grouped or filtered by settings. Each one becomes
                // its own group keyed by its id.
                3 -> NotifList(
                    system.map { Group(it.id, listOf(it)) },
                    "Nothing from Ripple yet",
                    "Verification results and safety updates show up here.",
                )
                else -> if (all == null) {
                    Text("Loading\u2026", Modifier.padding(24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    NotifList(
                        groupAll(all.filter { notificationSettings.inAppOn(it.type) && (tab == 0 || it.type in listOf("mention", "reply", "comment", "quote")) }),
                        if (tab == 0) "No notifications yet" else "No mentions yet",
                        "Likes, replies, follows and mentions show up here.",
                    )
                }
            }
        }
    }
}

/**
 * Lists pending follow requests as (uid, Snap) pairs. Tapping the row opens the requester's
 * profile, and Approve and Deny act on the uid.
 */
@Composable
private fun RequestsList(requests: List<Pair<String, Snap>>) {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Holds uids acted on from this screen so they disappear at once. It is remembered but not
    // saved, so it resets when the composable leaves composition.
    val handled = remember { mutableStateOf(setOf<String>()) }
    val pending = requests.filter { it.first !in handled.value }
    if (pending.isEmpty()) {
        EmptyState(
            "No follow requests",
            "When your account is private, requests to follow you wait here.",
        )
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        items(pending, key = { it.first }) { (uid, snap) ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { Nav.push(Screen.Profile(uid)) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Avatar(snap.avatar, snap.name, size = 44.dp)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(snap.name.ifBlank { snap.username }, style = MaterialTheme.typography.titleSmall)
                    Text("@${snap.username}", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
                // The row is hidden before the call starts. Only a thrown failure removes the uid
                // again, and the message falls back to a fixed text when the error has none.
                PillButton("Approve", onClick = {
                    handled.value = handled.value + uid
                    scope.launch {
                        // Show the request again if approving fails.
                        try {
                            Ops.approveRequest(uid)
                        } catch (e: Throwable) {
                            handled.value = handled.value - uid
                            toast(ctx, e.message ?: "Couldn't approve")
                        }
                    }
                }, height = 36.dp)
                Spacer(Modifier.width(8.dp))
                // runCatching swallows any failure, so a deny that fails is never reported or
                // retried.
                PillButton("Deny", onClick = {
                    handled.value = handled.value + uid
                    scope.launch {
                        // A denied request stays hidden even if the call fails.
                        runCatching { Ops.denyRequest(uid) }
                    }
                }, outlined = true, height = 36.dp)
            }
        }
    }
}

/** Aggregates groupable notifications of the same type on the same target; each actor appears once per group. */
private fun groupAll(list: List<Notif>): List<Group> {
    val buckets = linkedMapOf<String, MutableList<Notif>>()
    list.forEach { n ->
        val target = n.target["post"] ?: n.target["comment"] ?: n.target["story"] ?: ""
        val key = if (n.type in GROUPABLE) "${n.type}:$target" else "${n.type}:${n.id}"
        buckets.getOrPut(key) { mutableListOf() }.add(n)
    }
    return buckets.map { (k, v) ->
        Group(k, v.distinctBy { it.actorId.ifBlank { it.id } })
    }
}

/**
 * Used both for the system circle and for the small avatar badge. Unknown types fall back to the
 * generic bell icon.
 */
private fun icon(type: String): ImageVector = when (type) {
    "like", "story_reaction" -> Icons.Rounded.Favorite
    "dislike" -> Icons.Rounded.ThumbDown
    "comment", "reply", "dm", "story_reply" -> Icons.Rounded.ChatBubble
    "repost" -> Icons.Rounded.Repeat
    "quote" -> Icons.Rounded.FormatQuote
    "follow", "follow_accept", "follow_request" -> Icons.Rounded.PersonAdd
    "mention" -> Icons.Rounded.AlternateEmail
    "streak", "snap" -> Icons.Rounded.Bolt
    "verification", "official" -> Icons.Rounded.Verified
    "moderation", "report_update" -> Icons.Rounded.Shield
    "landfall_update", "landfall_rsvp" -> Icons.Rounded.Event
    else -> Icons.Rounded.Notifications
}

/**
 * Returns the phrase shown after the actor's name (and any "and N others"). Unknown types return
 * "", leaving that line with only the count or nothing.
 */
private fun verb(type: String) = when (type) {
    "like" -> "liked your post"
    "dislike" -> "disliked your post"
    "repost" -> "reposted your post"
    "quote" -> "quoted your post"
    "comment" -> "commented"
    "reply" -> "replied"
    "mention" -> "mentioned you"
    "follow" -> "followed you"
    "follow_accept" -> "accepted your follow request"
    "follow_request" -> "wants to follow you"
    "dm" -> "sent you a message"
    "snap" -> "sent you a snap"
    "story_reply" -> "replied to your story"
    "story_reaction" -> "reacted to your story"
    "streak" -> "— your wave streak is about to end"
    else -> ""
}

/**
 * Branches are checked in order and the first match wins, so a target with both chat and post
 * opens the chat.
 */
private fun open(n: Notif) {
    // Route a notification to the screen of its target.
    when {
        n.target["official"] is String -> Nav.push(Screen.U2("u5b/official"))
        // A u2 target is handled here only when u2SocialOpen returns true. Otherwise the checks
        // fall through to the branches below.
        n.target["u2"] is String && u2SocialOpen(n.target) -> Unit
        n.target["case"] is String -> Nav.push(Screen.U2("u4r/mine"))
        n.target["lockbox"] is String -> Nav.push(Screen.U2("u4r/lockitem", n.target["lockbox"] as String))
        // This route needs all three keys: a grant string, a non-null you and a chat string.
        // Without them, a chat target drops to the plain chat branch.
        n.target["grant"] is String && n.target["you"] != null && n.target["chat"] is String ->
            Nav.push(Screen.U2("u4r/shist", n.target["chat"] as String))
        n.target["chat"] is String -> Nav.push(Screen.Chat(n.target["chat"] as String))
        // The comment id is passed when present, so a comment notification opens the post scrolled
        // to that context. Otherwise null is passed.
        n.target["post"] is String -> Nav.push(
            Screen.PostDetail(n.target["post"] as String, n.target["comment"] as? String),
        )
        n.target["user"] is String -> Nav.push(Screen.Profile(n.target["user"] as String))
        // As a last resort, non-system notifications with an actor open that actor's profile.
        // Anything else does nothing.
        n.actorId.isNotBlank() && !n.system -> Nav.push(Screen.Profile(n.actorId))
        else -> Unit
    }
}
