/*
 * The user profile screen: ProfileScreen and ProfileTab both hand off to ProfileContent (the tab
 * passes the signed-in uid). Below them, in sections, the parts the profile is drawn from.
 */
package com.dranevia.social.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Message
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.NotificationAdd
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.PlayCircle
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Blocks
import com.dranevia.social.data.Community
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Link
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Messages
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Server
import com.dranevia.social.data.Session
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.beta.ProfileThemeLayer
import com.dranevia.social.ui.beta.profileThemeOf
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.Empty
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.Fmt
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.common.SkeletonPost
import com.dranevia.social.ui.common.WaveBand
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.common.url
import com.dranevia.social.ui.engage.FlairText
import com.dranevia.social.ui.engage.openShorts
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.ThemeEngine
import com.dranevia.social.ui.u3social.effect.TideReportButton
import com.dranevia.social.ui.u3social.PowerProfileMenuItems
import com.dranevia.social.ui.u4.AlertDialog
import com.dranevia.social.ui.u4.DropdownMenu
import com.dranevia.social.ui.u4fixes.report.ReportSheet
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Ops
import com.dranevia.social.ui.custom.LocalTabBarInset
import com.dranevia.social.ui.engage.U2SocialAskTab
import com.dranevia.social.ui.engage.U2SocialBulletinsTab
import com.dranevia.social.ui.engage.u2SocialShowAsk
import kotlinx.coroutines.launch

@Composable
fun ProfileScreen(uid: String?, username: String?) {
    // Takes uid and username as given, either of which may be null, and passes false as the third
    // argument.
    ProfileContent(uid, username, false)
}

@Composable
fun ProfileTab() {
    // With no signed-in uid the tab draws nothing at all, so ProfileContent is only reached with a
    // non-null uid and a null username.
    val uid = Session.uid ?: return
    ProfileContent(uid, null, true)
}

@Composable
private fun ProfileTopBar(profile: UserProfile?, isOwn: Boolean, gridState: LazyListState) {
    // Shows the compact name once the header has scrolled out of view.
    val collapsed by remember { derivedStateOf { gridState.firstVisibleItemIndex > 0 } }
    Row(
        Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { Nav.pop() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
        }
        // The compact title needs both the collapsed state and a loaded profile; until the profile
        // arrives the bar shows only the back arrow and the own-profile icons.
        if (collapsed && profile != null) {
            Column(Modifier.weight(1f)) {
                Text(
                    profile.displayName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "${Fmt.count(profile.counts.posts)} posts",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        } else {
            // The spacer takes the weight the title column would have used, which keeps any
            // trailing icons pinned to the right edge in both states.
            Spacer(Modifier.weight(1f))
        }
        // The Home and Settings icons appear only on the user's own profile; on anyone else's the
        // bar holds just the back arrow and the optional title.
        if (isOwn) {
            IconButton(onClick = { Nav.push(Screen.Landfall()) }) {
                Icon(Icons.Filled.Home, "Landfall")
            }
        }
        if (isOwn) {
            IconButton(onClick = { Nav.push(Screen.Settings) }) {
                Icon(Icons.Filled.Settings, "Settings")
            }
        }
    }
}

// ── Small round glass icon button ───────────────────────────────
@Composable
fun RoundGlass(icon: ImageVector, contentDescription: String?, onClick: () -> Unit) {
    // minimumInteractiveComponentSize keeps the Material minimum touch area while the drawn circle
    // stays 40dp; the dark translucent fill keeps the white icon visible over images.
    Box(
        Modifier.minimumInteractiveComponentSize().size(40.dp).clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.32f)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Icon(icon, contentDescription, modifier = Modifier.size(22.dp), tint = Color.White) }
}

// ── Draws the action row shown on another user's profile: a follow control whose form depends on
// follow state, a Message button, and an overflow menu for close friends, sharing, muting,
// reporting and blocking. The bell level and close-friend flag are held locally and loaded from
// ProfileData and Stories whenever the profile uid changes. Menu and dialog visibility flags are
// also local, and every store write runs on the composable's coroutine scope.

/**
 * Follow, unfollow and cancelling a request run here; the new (following, requested) state is
 * then reported through onFollow.
 */
@Composable
private fun OtherButtons(profile: UserProfile, color: Color, isFollowing: Boolean?, requested: Boolean, onFollow: (Boolean?, Boolean) -> Unit) {
    val context = LocalContext.current; val scope = rememberCoroutineScope()
    var menuOpen by remember { mutableStateOf(false) }
    // The bell and closeFriend flags are keyed on the uid, so switching profiles resets them to
    // "none" and false until the effect below reloads them. The menu flags are not keyed.
    val reportMenuOpen = remember { mutableStateOf(false) }; var bell by remember(profile.uid) { mutableStateOf("none") }; val closeFriend = remember(profile.uid) { mutableStateOf(false) }
    val reportSheet = remember { mutableStateOf(false) }; val blockConfirm = remember { mutableStateOf(false) }
    // Read from the settings flow, so the mute label updates whenever the mutedUsers set changes.
    val muted = SettingsStore.settings.collectAsState().value.privacy.mutedUsers.contains(profile.uid)
    // Until this finishes, bell stays "none", so the Following pill shows no icon.
    LaunchedEffect(profile.uid) { bell = ProfileData.bell(profile.uid); closeFriend.value = profile.uid in Stories.closeFriends() }
    // The share link is built from the username, not the uid.
    val shareLink = "${Server.shareUrl}/u/${profile.username}"
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) { Box(Modifier.weight(1f)) { when {
        // Picks the pill icon from the bell level: "all" shows Notifications, "highlights" shows
        // NotificationAdd, and any other value shows none.
        isFollowing == true -> PillButton("Following", { menuOpen = true }, Modifier.fillMaxWidth(), when (bell) { "all" -> Icons.Filled.Notifications; "highlights" -> Icons.Filled.NotificationAdd; else -> null }, emphasized = true, height = 44.dp)
        // A pending request shows as Requested, unless isFollowing is true, which is checked
        // first.
        requested -> PillButton("Requested", { scope.launch { cancelRequestAndNotify(profile, onFollow) } }, Modifier.fillMaxWidth(), emphasized = true, height = 44.dp)
        else -> Box(Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(CircleShape)
            .background(color)
            .clickable { scope.launch { followAndNotify(profile, onFollow) } }, contentAlignment = Alignment.Center) {
            // Dark label on light backgrounds, light label otherwise
            Text(if (profile.private) "Request to follow" else "Follow", color = if (luminance(color) > .55f) Color.Black else Color.White, style = MaterialTheme.typography.labelLarge)
        }
    }; DropdownMenu(menuOpen, { menuOpen = false }) {
        // Toggles between "all" and "none", then reads the level back from ProfileData. For
        // example, "highlights" becomes "all", and "all" becomes "none".
        DropdownMenuItem({ Text("Unfollow") }, { menuOpen = false; scope.launch { unfollowAndNotify(profile, onFollow) } })
        DropdownMenuItem({ Text("Turn on notifications") }, { menuOpen = false; scope.launch { Ops.setBell(profile.uid, if (bell == "all") "none" else "all"); bell = ProfileData.bell(profile.uid) } })
        // Sets bell locally instead of reading it back, unlike the other two items.
        DropdownMenuItem({ Text("Highlights only") }, { menuOpen = false; scope.launch { Ops.setBell(profile.uid, "highlights"); bell = "highlights" } })
        // The label reads "Mute" for any level except "none". From "highlights", this item sets
        // "none".
        DropdownMenuItem({ Text(if (bell != "none") "Mute" else "Get notifications for new posts") }, { menuOpen = false; scope.launch { Ops.setBell(profile.uid, if (bell == "none") "all" else "none"); bell = ProfileData.bell(profile.uid) } })
    } }
    // Opens a direct message with this profile on the composable scope.
    PillButton("Message", { scope.launch { Messages.dm(profile) } }, Modifier.weight(1f), Icons.AutoMirrored.Outlined.Message, emphasized = true, height = 44.dp)
    Box { IconButton({ reportMenuOpen.value = true }, Modifier.clip(CircleShape).background(MaterialTheme.colorScheme.surfaceContainerHighest)) { Icon(Icons.Outlined.MoreHoriz, "More") }; DropdownMenu(reportMenuOpen.value, { reportMenuOpen.value = false }) {
        DropdownMenuContent(context, shareLink, profile, closeFriend, scope, muted, reportMenuOpen, blockConfirm, reportSheet)
    } } }
    // Both buttons close the dialog first. Only Block (BlockUserButton) then blocks this uid and leaves the profile.
    if (blockConfirm.value) AlertDialog(onDismissRequest = { blockConfirm.value = false }, confirmButton = { BlockUserButton(scope, context, profile, blockConfirm) }, dismissButton = { TextButton({ blockConfirm.value = false }) { Text("Cancel") } }, title = { Text("Block @${profile.username}?") }, text = { Text("They will not be able to see your profile or message you.") })
    // The uid is passed twice, and so is the "@username" label. onSent does nothing, so the sheet
    // closes only through its dismiss callback.
    if (reportSheet.value) ReportSheet(ReportTarget("user", profile.uid, profile.uid, "@${profile.username}", "@${profile.username}"), { reportSheet.value = false }, onSent = { })
}

// ── Composable pieces that draw a community as a rounded icon and as a tappable list row, plus a
// helper that runs a suspend action with toast feedback. PoolRow draws its icon through PoolIcon
// at 44dp. Tapping a row pushes that community's screen onto Nav.

/** Runs [block]; toasts [msg] on success, or the error's message on failure. */
fun otherButtonsAct(scope: CoroutineScope, context: Context, msg: String? = null, block: suspend () -> Unit) =
    scope.launch {
        // Failures show as a toast with the error's message, or fixed text when it has none. A
        // success toast appears only when msg is non-null.
        runCatching { block() }
            .onSuccess { msg?.let { toast(context, it) } }
            .onFailure { toast(context, it.message ?: "Couldn't do that") }
    }

/**
 * The corner radius is always size / 3.2, so 44dp gives 13.75dp. Both branches clip the same way,
 * so the image and the fallback share one shape.
 */
@Composable fun PoolIcon(c: Community, size: Dp) {
    if (c.icon != null) {
        RemoteImage(MediaUrls.url(c.icon, "pub"), Modifier.size(size).clip(RoundedCornerShape(size / 3.2f)),
            contentScale = ContentScale.Crop)
    } else {
        // Without an icon, a gradient square stands in for the picture.
        Box(Modifier.size(size).clip(RoundedCornerShape(size / 3.2f)).background(Brush.linearGradient(listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.tertiary))),
            contentAlignment = Alignment.Center) {
            // The glyph is 55% of the box, so 44dp gives about 24.2dp. It has no content
            // description.
            Icon(Icons.Rounded.Groups, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary, modifier = Modifier.size(size * 0.55f))
        }
    }
}

/** Tappable community row: icon, name, member count and description, plus optional trailing content. */
@Composable fun PoolRow(c: Community, trailing: (@Composable () -> Unit)? = null) {
    // Clipping comes before background and clickable, so the fill and the tap area follow the
    // rounded corners. Padding comes after clickable, so the padded edge is tappable too.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(MaterialTheme.colorScheme.surfaceContainerLow)
            .clickable { Nav.push(Screen.Community(c.id)) }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PoolIcon(c, 44.dp)
        Spacer(Modifier.width(12.dp))
        // Weight 1 lets the text take the leftover width, which keeps the trailing content at the
        // far end.
        Column(Modifier.weight(1f)) {
            Text("p/${c.name}", style = MaterialTheme.typography.titleSmall)
            // A blank description adds nothing, while "Cats" adds " · Cats" after the count.
            val tail = if (c.description.isNotBlank()) " · ${c.description}" else ""
            Text("${Fmt.count(c.members)} members$tail", color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
        trailing?.invoke()
    }
}

// ── Shows a user's pools on the profile: the pools are held in state keyed by uid, filled by a
// launched effect, and drawn as loading, empty or a list from that state.

// Loads the pools for a user into state and draws them, or a skeleton,
// an empty state, or the list of pool rows.
@Composable
fun PoolsList(uid: String, isMe: Boolean) {
    // Keying on uid resets the state to null when the profile changes, so the skeleton shows again
    // until the new load writes a list.
    var pools by remember(uid) { mutableStateOf<List<Community>?>(null) }
    LaunchedEffect(uid) {
        // Own profile shows the joined pools, others show the pools they own.
        pools = if (isMe) ProfileData.pools(Feeds.joinedPools())
        else ProfileData.ownedPools(uid)
    }
    // The local copy is needed because a delegated property cannot be smart-cast, and the branches
    // below rely on the null check to treat the list as non-null.
    val list = pools
    when {
        list == null -> SkeletonPost()
        // An empty list means the load finished with nothing, unlike null, which means it is still
        // loading.
        list.isEmpty() -> EmptyState(
            title = if (isMe) "You haven't joined any Pools" else "No Pools yet",
            message = if (isMe) "Find some in Explore." else null
        ) {
            Icon(
                imageVector = if (isMe) Icons.Outlined.Search else Icons.Outlined.Person,
                contentDescription = null
            )
        }
        else -> Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only others' profiles get this heading.
            if (!isMe) Text(
                "Pools they created",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall
            )
            // Rows keep the order the load returned.
            list.forEach { PoolRow(it) }
        }
    }
    // Own profile only: the "Explore Pools" pill under the list or the empty note.
    Box(Modifier.padding(horizontal = 16.dp)) { PoolsListExplore(isMe).Content() }
}

// ── Renders parts of a profile screen in Compose: a paged list of a user's posts or replies, a card
// for private accounts, and a not-found placeholder. PostsPaged keeps its loaded items, page
// number and end flag in state keyed on the user, the kind and a refresh key. One effect fetches a
// page each time the page number changes, and a second raises the page when the caller's list
// scrolls near its end. Fetched posts are merged without duplicates and filtered for visibility
// only when drawn.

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

// ── Draws the top block of a profile screen: a banner area with an overlapping avatar, then name,
// handle, tagline, bio, link chips, counters, a mutual-followers line and an action row.
// ProfileHeader reads everything from the given UserProfile plus session-wide flags from Session
// and Beta, and lays it out top to bottom in one Column stacked over an optional theme layer.
// isSelf switches the action row between the owner's edit and share controls and OtherButtons.
// isTab selects a taller banner and adds a row of round buttons in the top-end corner. Follow
// state is not held here: following and requested come in from the caller, and changes go back
// through onFollowChange.

/**
 * Stateless header composable. following, requested and onFollowChange are passed untouched to
 * OtherButtons, so the caller must feed updated values back in. mutuals is only read when isSelf
 * is false, and hasStory decides whether the avatar gets a click handler.
 */
@Composable
fun ProfileHeader(
    profile: UserProfile,
    isSelf: Boolean,
    isTab: Boolean,
    accent: Color,
    following: Boolean?,
    requested: Boolean,
    hasStory: Boolean,
    mutuals: List<UserProfile>,
    onFollowChange: (Boolean?, Boolean) -> Unit,
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    // Used only by the Share button. For username "ana" this is Server.shareUrl followed by
    // "/u/ana"; the username is appended as is, with no encoding.
    val shareUrl = Server.shareUrl + "/u/" + profile.username
    // A null theme means no background layer, and the banner then falls back to the WaveBand style
    // instead of the soft accent fade.
    val theme = profileThemeOf(profile, isSelf)
    Box(Modifier.fillMaxWidth()) {
        if (theme != null) {
            // matchParentSize makes the layer take the Box size that the Column below sets,
            // without adding to that size itself.
            ProfileThemeLayer(theme, accent, Modifier.matchParentSize())
        }
        Column(Modifier.fillMaxWidth()) {
            // The tab variant is taller to leave room for the top action buttons
            Box(Modifier.fillMaxWidth().height(if (isTab) 196.dp else 164.dp)) {
                // The banner is always 46dp shorter than its Box (196 vs 150, 164 vs 118). The
                // 96dp avatar is aligned to the Box bottom, so it overlaps the banner by 50dp and
                // hangs into the strip underneath.
                val bannerHeight = if (isTab) 150.dp else 118.dp
                // Banner source priority: an uploaded banner first, then the theme's fade, then
                // the WaveBand default.
                if (profile.banner != null) {
                    RemoteImage(
                        MediaUrls.url(profile.banner, "pub"),
                        Modifier.fillMaxWidth().height(bannerHeight),
                        "Banner",
                    )
                } else if (theme != null) {
                    // Fades from accent at 18% alpha to transparent, so the theme layer behind
                    // shows through the lower part.
                    Box(
                        Modifier.fillMaxWidth().height(bannerHeight).background(
                            Brush.verticalGradient(listOf(accent.copy(alpha = 0.18f), Color.Transparent))
                        )
                    )
                } else {
                    // Draw order matters here: WaveBand is drawn first and the accent gradient
                    // from 10% to 45% alpha is painted over it.
                    Box(Modifier.fillMaxWidth().height(bannerHeight)) {
                        WaveBand(Modifier.matchParentSize())
                        Box(
                            Modifier.matchParentSize().background(
                                Brush.verticalGradient(listOf(accent.copy(alpha = 0.1f), accent.copy(alpha = 0.45f)))
                            )
                        )
                    }
                }
                if (isTab) {
                    // statusBarsPadding keeps this row clear of the status bar inset before the
                    // 8dp margin is applied.
                    Row(Modifier.statusBarsPadding().padding(8.dp).align(Alignment.TopEnd)) {
                        if (Session.isAdmin()) {
                            // Shown only when Session.isAdmin() is true. The label changes to
                            // "Owner Console" when Session.isOwner() is also true.
                            RoundGlass(Icons.Rounded.AdminPanelSettings, if (Session.isOwner()) "Owner Console" else "Admin", { Nav.push(Screen.OwnerConsole()) })
                        }
                        Spacer(Modifier.width(8.dp))
                        RoundGlass(Icons.Rounded.WorkspacePremium, "Plans", { Nav.push(Screen.Landfall()) })
                        Spacer(Modifier.width(8.dp))
                        RoundGlass(Icons.Rounded.Settings, "Settings", { Nav.push(Screen.Settings) })
                    }
                }
                // The 4dp circular border is drawn in the background colour around the
                // avatar. onClick is null unless hasStory is true.
                Avatar(
                    profile.avatar,
                    profile.displayName,
                    96.dp,
                    Modifier.align(Alignment.BottomStart)
                        .offset(x = 16.dp)
                        .border(4.dp, MaterialTheme.colorScheme.background, CircleShape),
                    hasStory,
                    onClick = if (hasStory) {
                        { Nav.push(Screen.StoryViewer(listOf(profile.uid), profile.uid)) }
                    } else null,
                )
            }
            Spacer(Modifier.height(10.dp))
            Column(Modifier.padding(horizontal = 16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val displayName = profile.displayName
                    // A blank display name, such as "   ", falls back to the username, so the
                    // title line is never empty.
                    val shownName = if (displayName.isBlank()) profile.username else displayName
                    // weight(1f, fill = false) lets a long name shrink and wrap to two lines so
                    // the BadgeRow after it still fits, while a short name takes only its own
                    // width.
                    FlairText(
                        shownName,
                        profile.badges,
                        Modifier.weight(1f, fill = false),
                        MaterialTheme.typography.titleLarge,
                        maxLines = 2,
                    )
                    if (profile.badges.any) {
                        Spacer(Modifier.width(6.dp))
                        BadgeRow(profile.badges, 20.dp, true)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "@${profile.username}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Pronouns follow the handle, separated by a middle dot with two spaces on
                    // each side, and are shown only when they are not blank.
                    if (!profile.pronouns.isBlank()) {
                        Text(
                            "  \u00b7  ${profile.pronouns}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // Private accounts get a 14dp icon after the handle. It carries a content
                    // description so it is announced by accessibility services.
                    if (profile.private) {
                        Spacer(Modifier.width(6.dp))
                        Icon(
                            Icons.Rounded.Lock,
                            "Private account",
                            Modifier.size(14.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                // takeUnless turns both a null and a blank tagline into null, so either case hides
                // the line and its spacer.
                val tagline = profile.tagline?.takeUnless { it.isBlank() }
                if (tagline != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(tagline, color = accent, style = MaterialTheme.typography.labelLarge)
                }
                if (!profile.bio.isBlank()) {
                    Spacer(Modifier.height(8.dp))
                    RichText(profile.bio, style = MaterialTheme.typography.bodyMedium)
                }
                if (profile.links.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    // The link chips scroll horizontally rather than wrap, so any number of links
                    // keeps this to one row.
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (link in profile.links) {
                            val isYoutube = link.url.contains("youtube.com") || link.url.contains("youtu.be")
                            // Modifier order matters: clip comes before clickable so the touch
                            // ripple is circular, and padding comes after it so the whole padded
                            // chip is the touch target.
                            Row(
                                Modifier.clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                                    .clickable { uriHandler.openUri(link.url) }
                                    .padding(horizontal = 12.dp, vertical = 7.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    if (isYoutube) Icons.Rounded.PlayCircle else Icons.Rounded.Link,
                                    null,
                                    Modifier.size(16.dp),
                                    tint = accent,
                                )
                                Spacer(Modifier.width(6.dp))
                                Text(link.label, maxLines = 1, style = MaterialTheme.typography.labelLarge)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(14.dp))
                // Hidden follow lists stay reachable for the owner and for admins
                val canSeeLists = isSelf || !profile.hideFollowLists || Session.isAdmin()
                // Posts and Karma always get a null click action. Followers and Following get one
                // only when canSeeLists is true, and both also receive Beta.hideCounts.
                Row(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                    Stat(profile.counts.posts, "Posts", null)
                    Stat(
                        profile.counts.followers,
                        "Followers",
                        if (canSeeLists) {
                            { Nav.push(Screen.FollowList(profile.uid, true)) }
                        } else null,
                        Beta.hideCounts,
                    )
                    Stat(
                        profile.counts.following,
                        "Following",
                        if (canSeeLists) {
                            { Nav.push(Screen.FollowList(profile.uid, false)) }
                        } else null,
                        Beta.hideCounts,
                    )
                    Stat(profile.counts.karma, "Karma", null)
                }
                if (!isSelf && mutuals.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Up to three overlapping avatars of mutual followers
                        Box(Modifier.width(((mutuals.take(3).size - 1) * 14 + 20).dp).height(22.dp)) {
                            // Each avatar is shifted 14dp right of the one before, and later ones
                            // are drawn over earlier ones, which creates the overlap.
                            mutuals.take(3).forEachIndexed { index, mutual ->
                                Avatar(
                                    mutual.avatar,
                                    mutual.displayName,
                                    22.dp,
                                    Modifier.offset(x = (index * 14).dp)
                                        .border(1.5.dp, MaterialTheme.colorScheme.background, CircleShape),
                                )
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        // first() cannot throw here because this branch requires mutuals to be
                        // non-empty.
                        val firstName = mutuals.first().displayName
                        // The count uses the full list, not just the three avatars shown. 1 mutual
                        // gives "Followed by Ana", 2 give "... and 1 other" and 5 give "... and 4
                        // others".
                        val followedBy = if (mutuals.size == 1) "Followed by " + firstName
                        else "Followed by " + firstName + " and " + (mutuals.size - 1) + " other" +
                            (if (mutuals.size > 2) "s" else "")
                        Text(
                            followedBy,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // The owner sees Edit, Share and TideReportButton; everyone else sees
                // OtherButtons.
                if (isSelf) {
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Both pills use weight(1f), so they split the width that TideReportButton
                        // leaves free.
                        PillButton(
                            "Edit profile",
                            { Nav.push(Screen.EditProfile) },
                            Modifier.weight(1f),
                            Icons.Rounded.Edit,
                            outlined = true,
                            height = 44.dp,
                        )
                        PillButton(
                            "Share",
                            {
                                // Sends shareUrl as plain text. Wrapping it in createChooser with
                                // a null title makes the system show the app picker on every share
                                // instead of reusing a default app.
                                val send = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                                }
                                context.startActivity(Intent.createChooser(send, null))
                            },
                            Modifier.weight(1f),
                            Icons.Rounded.Share,
                            outlined = true,
                            height = 44.dp,
                        )
                        TideReportButton()
                    }
                } else {
                    // OtherButtons gets the caller's follow state and callback. Any change is
                    // reported upward through onFollowChange, and this header only redraws once
                    // the caller passes in new following and requested values.
                    OtherButtons(profile, accent, following, requested, onFollowChange)
                }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}

// ── Shows the user's saved posts, filtered by a row of collection chips with "All" first. Picking a
// chip changes col, which restarts the loading effect. That effect clears posts and then fetches
// the chosen collection, so the list below shows a skeleton, an empty state, or one card per post.

@Composable
internal fun SavedSection() {
    // Starts with only "Saved" so the chip row has an entry until Feeds.collections() replaces the
    // whole list.
    var cols by remember { mutableStateOf(listOf("Saved")) }
    var col by remember { mutableStateOf<String?>(null) } // null = All
    var posts by remember { mutableStateOf<List<Post>?>(null) }
    LaunchedEffect(Unit) { cols = Feeds.collections() }
    // Setting posts to null first brings the skeleton back during each reload; a new col value
    // cancels the running effect before starting again.
    LaunchedEffect(col) { posts = null; posts = Feeds.saved(col) }
    Column {
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Chip("All", col == null, { col = null })
            cols.forEach { c -> Chip(c, col == c, { col = c }) }
        }
        Text("Only you can see what you've saved.", Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Null means still loading, which is kept apart from an empty list.
        when (val p = posts) {
            null -> SkeletonPost()
            else ->
                if (p.isEmpty()) EmptyState("Nothing saved here yet", "Tap the bookmark on any post or short.")
                else p.forEach { PostCard(it) }
        }
    }
}

// ── Profile-screen helpers: report reasons for a dialog, a lazy-list section that hosts paged posts,
// and a plain-text share action through the system chooser.

/** Reasons offered in the report dialog. */
val REPORT_REASONS = listOf(
    "Spam", "Harassment or bullying", "Hate speech", "Impersonation",
    "Nudity or sexual content", "Violence or threats", "Self-harm",
    "Underage user", "Scam or fraud", "Something else",
)

// The item key changes with the kind and refresh key, so a refresh rebuilds the paged list.
internal fun LazyListScope.postsSection(uid: String, kind: String, refreshKey: Int, list: LazyListState) {
    item(key = "posts-$kind-$refreshKey") {
        // The list state belongs to the caller, so it survives when a refresh rebuilds this item.
        PostsPaged(uid, kind, refreshKey, list)
    }
}

// Weighted sum of the color channels (Rec. 709 luma weights).
private fun Color.luminance() = 0.2126f * red + 0.7152f * green + 0.0722f * blue
@JvmName("luminanceOf") private fun luminance(c: Color) = c.luminance()

fun shareText(ctx: Context, text: String) {
    // Any exception from starting the activity is swallowed, so a failed share does nothing and
    // reports nothing.
    runCatching {
        // The chooser wraps the send intent, so the user picks the target app each time.
        ctx.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text),
                "Share",
            )
        )
    }
}

// ── Shows a user's profile screen. When no uid is given, it first looks the user up by username and
// shows an empty state if no match is found. Once the uid is known, the profile comes from a flow
// collected as state. A keyed effect loads follow status, request status, mutuals, story presence
// and highlights, and reruns when the target or refreshKey changes. Every state holder is passed
// to ProfileContentBody, which can raise refreshKey to reload.

@Composable
fun ProfileContent(uid: String?, username: String?, isTab: Boolean) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Resolve username -> uid when uid is missing
    var resolved by remember(uid, username) { mutableStateOf(uid) }
    var resolveFailed by remember { mutableStateOf(false) }
    LaunchedEffect(uid, username) {
        // A uid passed in, or one already resolved, skips the lookup. With neither a uid nor a
        // username the effect exits and resolved stays null.
        if (resolved != null) return@LaunchedEffect
        val name = username ?: return@LaunchedEffect
        val u = Feeds.userByName(name)
        if (u == null) resolveFailed = true else resolved = u.uid
    }
    if (resolveFailed) {
        Scaffold(topBar = { if (!isTab) BackBar("") }) { pad ->
            EmptyState("No one here", "@$username doesn't exist (or changed their name).", Modifier.padding(pad))
        }
        return
    }
    // While the lookup is pending, or with no uid and no username, only a bare Scaffold is shown.
    // The early return keeps the code below from running without a target.
    val targetUid = resolved ?: return Scaffold(topBar = { if (!isTab) BackBar("") }) { }

    val me = Session.uid
    val isMe = targetUid == me

    val profileFlow = remember(targetUid) { Feeds.userFlow(targetUid) }
    val profileOpt by profileFlow.collectAsState(initial = null)
    val isFollowing = remember(targetUid) { mutableStateOf<Boolean?>(null) }
    val isRequested = remember(targetUid) { mutableStateOf(false) }
    val mutuals = remember(targetUid) { mutableStateOf(listOf<UserProfile>()) }
    val hasStory = remember(targetUid) { mutableStateOf(false) }
    val highlights = remember(targetUid) { mutableStateOf(listOf<Story>()) }
    val refreshKey = remember { mutableStateOf(0) }
    val refreshing = remember { mutableStateOf(false) }

    // Reloads whenever the profile changes or a refresh is requested
    LaunchedEffect(targetUid, refreshKey.value) {
        // On the user's own profile, following is set to true without a call. isRequested and
        // mutuals keep their defaults.
        if (isMe) {
            isFollowing.value = true
        } else {
            isFollowing.value = Feeds.isFollowing(targetUid)
            isRequested.value = Feeds.requested(targetUid)
            mutuals.value = Feeds.mutuals(targetUid)
        }
        hasStory.value = ProfileData.hasActiveStory(targetUid)
        highlights.value = Stories.highlights(targetUid)
        // refreshing is cleared only after every load above has finished, so a refresh started by
        // the body stays visible for the whole reload.
        refreshing.value = false
    }

    val profile = profileOpt
    // Only other users' profiles can be hidden. banned also needs targetUid in Blocks.blocked, so
    // it is never true unless near is.
    val near = !isMe && Blocks.hidden(targetUid)
    val banned = near && Blocks.blocked.contains(targetUid)
    val accent = accentOf(profile)

    // Keyed on targetUid, the menu state survives recreation but starts closed for each new
    // profile.
    val menuOpen = rememberSaveable(targetUid) { mutableStateOf(false) }
    val list = rememberLazyListState()
    val pid = targetUid
    Scaffold(topBar = {
        if (!isTab) ProfileTopBar(profile, isMe, list)
    }, containerColor = MaterialTheme.colorScheme.background) { pad ->
        ProfileContentBody(
            padding = pad, refreshing = refreshing, refreshKey = refreshKey, profile = profile, isMe = isMe,
            banned = banned, listState = list, isTab = isTab, accent = accent,
            isFollowing = isFollowing, isRequested = isRequested, hasStory = hasStory,
            mutuals = mutuals, highlights = highlights, targetUid = pid, menuOpen = menuOpen, scope = scope,
        )
    }
}

/**
 * The profile body under the top bar: pull to refresh, then skeletons while loading, the
 * unavailable or blocked notices, or the list with header, highlights, tabs, the selected tab's
 * section and bottom clearance. A pull sets refreshing and bumps refreshKey, which is built into
 * the tab sections' item keys, so each pull rebuilds them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileContentBody(
    padding: PaddingValues, refreshing: MutableState<Boolean>, refreshKey: MutableState<Int>, profile: UserProfile?,
    isMe: Boolean, banned: Boolean, listState: LazyListState, isTab: Boolean, accent: Color,
    isFollowing: MutableState<Boolean?>, isRequested: MutableState<Boolean>, hasStory: MutableState<Boolean>,
    mutuals: MutableState<List<UserProfile>>, highlights: MutableState<List<Story>>, targetUid: String,
    menuOpen: MutableState<Boolean>, scope: CoroutineScope,
) {
    val id = targetUid
    val tab = remember(targetUid) { mutableStateOf(ProfileTabKind.Posts) }
    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = { refreshing.value = true; refreshKey.value++ },
        modifier = Modifier.fillMaxSize().padding(padding),
    ) {
        // A null profile returns before any of its fields are read. Deactivation is checked before
        // blocked; the owner and admins skip the unavailable notice.
        when {
            profile == null -> Column { SkeletonPost(); SkeletonPost() }
            profile.deactivated && !isMe && !Session.isAdmin() ->
                EmptyState("This account isn't available", "It may have been deactivated or deleted.")
            banned -> Column {
                EmptyState("You blocked @" + profile.username, "Unblock them from their profile menu or Settings → Privacy.")
                // The counter rises only after Ops.block returns, so the reload sees the new state.
                PillButton("Unblock", { scope.launch { Ops.block(id, false); refreshKey.value++ } }, fullWidth = true)
            }
            else -> {
                // Private profiles stay locked unless it's the own profile, a followed one, or an admin is viewing
                val locked = profile.private && !isMe && isFollowing.value != true && !Session.isAdmin()
                LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    item(key = "header") { ProfileHeaderItem(profile, isMe, isTab, accent, isFollowing, isRequested, hasStory, mutuals).run { Content() } }
                    if (highlights.value.isNotEmpty() && !locked) item(key = "hl") { HighlightsItem(profile, highlights).run { Content() } }
                    if (locked) {
                        item(key = "lock") { PrivateCardItem(profile).run { Content() } }
                    } else {
                        item(key = "tabs") { ProfileTabs(id, isMe, tab, accent) }
                        when (tab.value) {
                            ProfileTabKind.Posts, ProfileTabKind.Replies ->
                                postsSection(id, if (tab.value == ProfileTabKind.Posts) "posts" else "replies", refreshKey.value, listState)
                            ProfileTabKind.Shorts -> item(key = "shorts-${refreshKey.value}") { ShortsGridItem(id, refreshKey).run { Content() } }
                            ProfileTabKind.Pools -> item(key = "pools-${refreshKey.value}") { PoolsListItem(id, isMe).run { Content() } }
                            ProfileTabKind.Saved -> item(key = "saved-${refreshKey.value}") { ComposableSingletonsProfileScreensKt16(this) }
                            ProfileTabKind.Bulletins -> item(key = "bulletins-${refreshKey.value}") { U2SocialBulletinsTab(id, isMe) }
                            ProfileTabKind.Ask -> item(key = "ask-${refreshKey.value}") { U2SocialAskTab(id, isMe) }
                        }
                    }
                    // Bottom clearance: the tab bar inset plus slack, so nothing hides behind the bar.
                    item(key = "end") { Spacer(Modifier.height(96.dp + LocalTabBarInset.current)) }
                }
            }
        }
    }
}

/** The tab strip: Saved only on the own profile, Ask only when u2SocialShowAsk allows it. */
@Composable
private fun ProfileTabs(id: String, isMe: Boolean, tab: MutableState<ProfileTabKind>, accent: Color) {
    val showAsk = u2SocialShowAsk(id, isMe)
    val tabs = ProfileTabKind.entries.filter { (it != ProfileTabKind.Saved || isMe) && (it != ProfileTabKind.Ask || showAsk) }
    // Fall back to the first tab when the selected one is not shown.
    val idx = tabs.indexOf(tab.value).coerceAtLeast(0)
    ScrollableTabRow(idx, containerColor = MaterialTheme.colorScheme.background, edgePadding = 12.dp,
        indicator = { pos -> if (idx < pos.size) TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(pos[idx]), color = accent) },
        divider = {}) {
        tabs.forEach { kind ->
            Tab(selected = kind == tab.value, onClick = { tab.value = kind },
                text = { Text(kind.label, color = if (kind == tab.value) accent else MaterialTheme.colorScheme.onSurfaceVariant) })
        }
    }
}

// ── Renders a profile's full followers or following list, with a follow toggle on each row, and a
// horizontal strip of story highlights. The list screen loads its data in a launched effect and
// keeps two pieces of remembered state: the loaded people and the set of uids the signed-in user
// follows. Each row's button label is derived from that set, so a follow or unfollow refetches the
// set, and the labels then recompute. Taps leave through Nav, either to a profile or to the story
// viewer.

/**
 * Full followers or following list for [uid]. Each row links to the profile and shows a
 * Follow/Following toggle (followListItems). Blocked or hidden users are left out.
 */
@Composable
fun FollowListScreen(uid: String, followers: Boolean) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // null until the list has been loaded
    val peopleState = remember { mutableStateOf<List<UserProfile>?>(null) }
    val mineState = remember { mutableStateOf<Set<String>>(emptySet()) }
    var people by peopleState
    var mine by mineState
    // Keyed on uid and followers, so changing either restarts the load; mine is filled before
    // people, so the rows first appear with correct button labels.
    LaunchedEffect(uid, followers) {
        mine = Feeds.following().toSet()
        // Users for whom Blocks.hidden returns true are dropped before the list is stored.
        people = Feeds.followList(uid, followers).filter { !Blocks.hidden(it.uid) }
    }
    // On the signed-in user's own followers list each row can also remove that follower.
    val isMe = uid == Session.uid
    Scaffold(topBar = { BackBar(if (followers) "Followers" else "Following") }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            val list = people
            // Null (still loading) and empty are handled alike, so the empty message also shows
            // until the first load finishes.
            if (list.isNullOrEmpty()) {
                Empty(if (followers) "No followers yet." else "Not following anyone yet.")
            } else {
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
                    // The fuller rows: badges, follow state kept in mine (a private user's request
                    // is told), and on the signed-in user's own followers a remove button.
                    followListItems(list, scope, context, isMe, followers, mineState, peopleState)
                }
            }
        }
    }
}

/** Stories the user keeps on their profile; tapping one opens the story viewer for that user. */
@Composable
internal fun Highlights(items: List<Story>, profile: UserProfile) {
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

// ── Builds parts of a profile screen in Compose: a grid of a user's shorts, a count-over-label stat,
// the profile's accent color for the current theme, and a clipboard helper. ShortsGrid holds its
// fetched list in state keyed by uid and reloadKey, so changing either resets the list to null,
// shows the skeleton and fetches again. Tapping a grid cell hands every loaded short id to
// openShorts, so the viewer can move through the whole grid. Beta.hideCounts decides whether view
// counts appear on the grid cells.

/**
 * Three-column grid of a user's shorts. Shows a skeleton while loading and an empty state when none.
 */
@Composable
fun ShortsGrid(uid: String, reloadKey: Int) {
    // Null means still loading. The remember keys match the LaunchedEffect keys, so a new uid or
    // reloadKey clears the old list before the new fetch starts.
    var posts by remember(uid, reloadKey) { mutableStateOf<List<Post>?>(null) }
    LaunchedEffect(uid, reloadKey) {
        // Any failure from the fetch becomes an empty list, so an error shows the empty state
        // instead of leaving the skeleton up.
        posts = runCatching { Feeds.profilePosts(uid, "shorts") }.getOrDefault(emptyList())
    }
    // Copies the delegated state into a local val so the when branches can smart-cast it to a
    // non-null list.
    val list = posts
    when {
        list == null -> SkeletonPost()
        list.isEmpty() -> EmptyState("No shorts yet")
        else -> Column(Modifier.padding(horizontal = 2.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // chunked(3) splits seven posts, for example, into rows of 3, 3 and 1.
            list.chunked(3).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Each cell opens the shorts viewer with the ids of all posts in this grid,
                    // starting at the tapped post and tagged with the "profile" source.
                    row.forEach { p ->
                        Box(
                            Modifier
                                .weight(1f)
                                .aspectRatio(9f / 16f)
                                .clip(RoundedCornerShape(6.dp))
                                .clickable { openShorts(list.map { it.id }, p.id, "profile") },
                        ) {
                            // Only the first media item is used as the thumbnail. A post with no
                            // media passes null to RemoteImage.
                            val m = p.media.firstOrNull()
                            RemoteImage(m?.url(true), Modifier.fillMaxSize(), nsfw = p.nsfw)
                            // The strip fades from transparent to 55% black at the bottom so the
                            // white icon and count stay readable over bright thumbnails.
                            Row(
                                Modifier
                                    .align(Alignment.BottomStart)
                                    .fillMaxWidth()
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.55f)),
                                        ),
                                    )
                                    .padding(6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(Icons.Filled.PlayArrow, null, Modifier.size(14.dp), tint = Color.White)
                                if (!Beta.hideCounts) Text(
                                    Fmt.count(p.counts.views),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        }
                    }
                    // With seven posts the last row has one cell, so two weight-1 spacers fill the
                    // remaining two thirds.
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) } // keep cell widths uniform
                }
            }
        }
    }
}

/** A count above its label; a dot replaces the count when hidden. */
@Composable
fun Stat(
    n: Long,
    label: String,
    onClick: (() -> Unit)? = null,
    hidden: Boolean = false,
) {
    // Clipping and the click handler are added only when onClick is given, so a stat without one
    // has no ripple or touch target.
    Column(
        if (onClick != null) Modifier.clip(RoundedCornerShape(8)).clickable(onClick = onClick) else Modifier,
    ) {
        if (hidden) Text(
            "·",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium,
        )
        else CountText(
            n,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** The profile's accent color adjusted for the current theme, or the theme's primary color when unset. */
@Composable
fun accentOf(profile: UserProfile?): Color {
    val dark = LocalIsDark.current
    // A null profile or a null accent returns the theme primary early, before remember is reached.
    val accent = profile?.accent ?: return MaterialTheme.colorScheme.primary
    // The result is cached per accent value and dark flag, so switching the theme recomputes it.
    // The accent is converted to Int for ThemeEngine.
    return remember(accent, dark) { ThemeEngine.accentFor(accent.toInt(), dark) }
}

/**
 * Puts the text on the system clipboard as plain text labeled "Ripple", then shows the same "Link
 * copied" toast whatever the text is.
 */
fun copyText(ctx: Context, text: String) {
    ctx.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("Ripple", text))
    toast(ctx, "Link copied")
}
