/*
 * Compose screens and widgets for pools, plus a helper that queues a pool image upload.
 * CommunityScreen keys its state on the lowercased id and runs three effects: one reads the
 * membership, moderator and join-request flags, one reloads posts when sort, window, membership or
 * the reload counter change, and one turns pinned ids into posts. CreateCommunityScreen derives a
 * slug from the typed name, checks it against a pattern and a reserved list, then asks whether it
 * is taken after a short pause. The small composables below render values owned by their caller.
 */
package com.dranevia.social.ui.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Post
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.data.Sort
import com.dranevia.social.data.Target
import com.dranevia.social.data.TopWindow
import com.dranevia.social.data.UpFile
import com.dranevia.social.data.UpJob
import com.dranevia.social.data.Uploads
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.SectionLabel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import java.util.regex.Pattern
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import com.dranevia.social.ui.common.PillButton
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Community
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SkeletonPost
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import com.dranevia.social.ui.common.PostCard
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Share
import com.dranevia.social.data.Server
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Lock
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.common.RichText
import com.dranevia.social.ui.common.WaveBand
import androidx.compose.material.icons.outlined.PushPin

/**
 * Each pair is a stored type key followed by its display label; the first key equals the default
 * kind in CreateCommunityScreen.
 */
val POOL_TYPES = listOf(
    "public" to "Public \u2014 anyone can see, join and post",
    "restricted" to "Restricted \u2014 anyone can see and join; only approved members post",
    "private" to "Private \u2014 only members can see posts; joining needs approval"
)

@Composable
fun CommunityScreen(id: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Lowercasing makes "Cats" and "cats" share every remember and effect key below.
    val name = id.lowercase()
    // remember(name) rebuilds the flow only when the name changes; the value is null until the
    // flow emits, which is why the title falls back to "Pool".
    val community by remember(name) { Feeds.communityFlow(name) }.collectAsState(null)
    val loadedState = remember { mutableStateOf(false) }; var loaded by loadedState
    // Sets loaded to true 2500 ms after each new name, whether or not any data has arrived.
    LaunchedEffect(name) { delay(2500); loaded = true }
    // These flags are keyed on name, so they reset to false when switching pools before the effect
    // below refills them.
    val memberState = remember(name) { mutableStateOf(false) }; var member by memberState
    val isModState = remember(name) { mutableStateOf(false) }; var isMod by isModState
    val askedState = remember(name) { mutableStateOf(false) }; var asked by askedState
    // rememberSaveable keeps the chosen sort and window across configuration changes, unlike the
    // plain remember state around it.
    val sortState = rememberSaveable { mutableStateOf(Sort.Hot) }; var sort by sortState
    val windowState = rememberSaveable { mutableStateOf(TopWindow.Day) }; var window by windowState
    val shownState = remember { mutableStateOf<List<Post>?>(null) }; var shown by shownState
    val pinnedState = remember { mutableStateOf<List<Post>>(emptyList()) }; var pinned by pinnedState
    // Bumped to reload membership and posts
    val reloadState = remember { mutableStateOf(0) }; var reload by reloadState
    val refreshingState = remember { mutableStateOf(false) }; var refreshing by refreshingState
    val busyState = remember { mutableStateOf(false) }
    val showRulesState = remember { mutableStateOf(false) }

    // Reruns on each name change and each bump of reload; a user whose Session marks them as a
    // moderator counts as a moderator here too.
    LaunchedEffect(name, reload) {
        member = ProfileData.isMember(name)
        isMod = ProfileData.isMod(name) || Session.isMod
        asked = ProfileData.requestedJoin(name)
    }
    // member is a key, so joining or leaving refetches posts. Setting shown to null first marks
    // loading; a failed fetch yields an empty list rather than null. refreshing is cleared only
    // after the fetch ends. Feeds.communityPosts turns a cancelled fetch into an empty list too, so
    // ensureActive stops a run cancelled by a newer one before it overwrites the new loading state.
    LaunchedEffect(name, sort, window, member, reload) {
        shown = null
        shown = runCatching { Feeds.communityPosts(name, sort, window, member) }.getOrElse { if (it is CancellationException) throw it; emptyList() }.also { ensureActive() }
        refreshing = false
    }
    // Reruns only when the pinned id list changes; ids are fetched in order, those resolving to
    // null are dropped, and removed posts are filtered out.
    LaunchedEffect(community?.pinned) {
        pinned = (community?.pinned ?: emptyList()).mapNotNull { Feeds.post(it) }.filterNot { it.removed }
    }
    Scaffold(
        topBar = {
            BackBar(community?.let { "p/${it.name}" } ?: "Pool") { CommunityBackBarContent(ctx, name, isModState) }
        },
        floatingActionButton = { CommunityMembersContent(community, name, memberState) }
    ) { pad ->
        CommunityScreenContent(community, loadedState, refreshingState, reloadState, memberState, scope, name, ctx, askedState,
            sortState, windowState, busyState, showRulesState, pinnedState, shownState, pad)
    }
}

@Composable
fun CreateCommunityScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val cfg by Session.config.collectAsState()
    val nameState = remember { mutableStateOf("") }; var name by nameState
    val descState = remember { mutableStateOf("") }; var desc by descState
    val kindState = remember { mutableStateOf("public") }; var kind by kindState
    val nsfwState = remember { mutableStateOf(false) }; var nsfw by nsfwState
    val rules = remember { mutableStateListOf("Be kind", "Stay on topic") }
    val iconState = remember { mutableStateOf<Uri?>(null) }; var icon by iconState
    val bannerState = remember { mutableStateOf<Uri?>(null) }; var banner by bannerState
    val takenState = remember { mutableStateOf<Boolean?>(null) }; var taken by takenState
    val submittingState = remember { mutableStateOf(false) }; var submitting by submittingState
    // Recomputed on every recomposition, e.g. "My_Pool" gives "my_pool".
    val slug = name.lowercase()
    // A slug is valid only with 3 to 24 lowercase letters, digits or underscores that are not
    // reserved: "ab" fails on length, "my-pool" on the hyphen, "Help" because "help" is reserved,
    // while "my_pool" passes.
    val valid = Pattern.compile("^[a-z0-9_]{3,24}\$").matcher(slug).matches() &&
        slug !in setOf("admin", "owner", "ripple", "mod", "mods", "official", "support", "help")
    // Restarts on every slug change, which cancels any pending check. Invalid slugs never reach
    // Feeds, and the 400 ms delay debounces lookups while typing. taken ends true if a community
    // exists, false if not, and null while pending or when the lookup throws.
    LaunchedEffect(slug) {
        taken = null
        if (!valid) return@LaunchedEffect
        delay(400); taken = runCatching { Feeds.community(slug) != null }.getOrNull()
    }
    // Keeps the previous pick when the picker is cancelled
    val iconPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        icon = uri ?: icon
    }
    // As with the icon picker, a cancelled pick returns null and the old banner stays.
    val bannerPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        banner = uri ?: banner
    }
    // Access needs both the role permission and the config feature flag.
    val hasAccess = Session.role.can("canCreateCommunity") && cfg.feature("communities")
    Scaffold(topBar = { BackBar("Create pool") }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(name, { name = it.take(24) }, Modifier.fillMaxWidth(), label = { Text("Name") },
                prefix = { Text("p/") }, singleLine = true,
                supportingText = { CreateCommunityNameHint(slug, valid, nameState, takenState) })
            OutlinedTextField(desc, { desc = it.take(500) }, Modifier.fillMaxWidth(), label = { Text("Description") }, minLines = 2)
            // public: anyone joins; restricted: join requests; private: members only see posts.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("public", "restricted", "private").forEach { t ->
                    FilterChip(kind == t, { kind = t }, { Text(t.replaceFirstChar { it.uppercase() }) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("NSFW", Modifier.weight(1f)); Switch(nsfw, { nsfw = it })
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ImagePick("Icon", icon) { iconPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                ImagePick("Banner", banner) { bannerPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
            }
            RulesEditor(rules)
            PillButton("Create a Pool", {
                submitting = true
                scope.launch { createCommunityAndOpen(slug, rules.toList(), descState, kindState, nsfwState, iconState, ctx, bannerState, submittingState) }
            }, Modifier.fillMaxWidth(), enabled = hasAccess && valid && taken == false && !submitting, primary = true)
        }
    }
}

@Composable
internal fun ImagePick(label: String, uri: Uri?, onPick: () -> Unit) {
    // Only the exact, case-sensitive label "Banner" gets a 160 by 80 tile; any other label gets an
    // 80 by 80 square.
    val width = if (label == "Banner") 160 else 80
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier
                .size(width.dp, 80.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    Brush.linearGradient(
                        listOf(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.tertiaryContainer)
                    )
                )
                .clickable(onClick = onPick),
            contentAlignment = Alignment.Center
        ) {
            // A picked image is cropped to fill the tile; until then an add icon shows, with the
            // label in its content description.
            if (uri != null) AsyncImage(uri, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            else Icon(Icons.Default.Add, "Pick $label")
        }
        Text(label, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun RulesEditor(rules: MutableList<String>, label: String = "Rules", max: Int = 15) {
    SectionLabel(label, Modifier.padding(start = 0.dp))
    rules.forEachIndexed { i, rule ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = rule,
                onValueChange = { rules[i] = it.take(200) },
                modifier = Modifier.weight(1f),
                label = { Text((i + 1).toString()) },
                singleLine = true
            )
            // Removing by index shifts later rules up, so their numbered labels change.
            IconButton(onClick = { rules.removeAt(i) }) { Icon(Icons.Default.Close, null) }
        }
    }
    // The add button hides once the list holds max entries; with the default 15, a 16th rule
    // cannot be added here.
    if (rules.size < max) TextButton(onClick = { rules.add("") }) { Text("Add rule") }
}

@Composable
fun TypeBadge(t: String) {
    Box(
        Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(8.dp, 2.dp)
    ) {
        Text(
            t.replaceFirstChar { it.uppercase() },
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Passes 1600 to MediaPrep for kind "banner" and 512 for any other kind. The prepared file's path,
 * mime type and dimensions go into one job targeting the community's kind slot, with "Updating
 * p/<name>" as its label.
 */
suspend fun uploadPoolImage(ctx: Context, uri: Uri, name: String, kind: String) {
    val p = MediaPrep.image(ctx, uri, if (kind == "banner") 1600 else 512)
    val id = Ops.newId("uploads")
    Uploads.enqueue(
        UpJob(id, "community", "public", name,
            listOf(UpFile(p.file.path, p.mime, "image", p.w, p.h)),
            Target("community", field = kind, scopeId = name),
            "Updating p/$name")
    )
}

/*
 * Shows a community screen: a placeholder while the community is null, otherwise a pull-to-refresh
 * wrapper around the scrolling community content. Most arguments are MutableState holders passed
 * straight to CommunityPullContent, so the child reads and writes the same state this function was
 * given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CommunityScreenContent(comm: Community?, loaded: MutableState<Boolean>, refreshing: MutableState<Boolean>, refresh: MutableState<Int>, member: MutableState<Boolean>, scope: CoroutineScope, cid: String, ctx: Context, requested: MutableState<Boolean>, sort: MutableState<Sort>, window: MutableState<TopWindow>, busy: MutableState<Boolean>, showRules: MutableState<Boolean>, pinned: MutableState<List<Post>>, posts: MutableState<List<Post>?>, pad: PaddingValues) {  if (comm == null) {
    // A null community once loading has finished means it was not found; the button below replaces
    // this screen with the create screen.
    if (loaded.value) Column(Modifier.fillMaxSize().padding(pad).padding(bottom = 48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      EmptyState("This Pool doesn't exist", "Maybe start it yourself?", Modifier.weight(1f))
      PillButton("Create a Pool", { Nav.replace(Screen.CreateCommunity) }, primary = true)
    }
    else Column(Modifier.padding(pad)) {
      SkeletonPost()
    }
    // Returning early means the refresh box and header are never built with a null community.
    return
  }
  // A pull sets refreshing and increments refresh so the new counter value can trigger a reload;
  // nothing in this function sets refreshing back to false.
  PullToRefreshBox(
    isRefreshing = refreshing.value,
    onRefresh = { refreshing.value = true; refresh.value++ },
    modifier = Modifier.fillMaxSize().padding(pad),
  ) {
    CommunityPullContent(comm, member, scope, cid, ctx, requested, sort, window, busy, showRules, pinned, posts)
  }
 }

/*
 * Builds the scrolling body of a community screen: a header, then either a private-content notice
 * or the pinned block and the post feed. What shows depends on the community type, the member
 * state and the session admin flag, and the feed has three states, where a null post list means
 * loading.
 */
@Composable
internal fun CommunityPullContent(comm: Community, member: MutableState<Boolean>, scope: CoroutineScope, cid: String, ctx: Context, requested: MutableState<Boolean>, sort: MutableState<Sort>, window: MutableState<TopWindow>, busy: MutableState<Boolean>, showRules: MutableState<Boolean>, pinned: MutableState<List<Post>>, posts: MutableState<List<Post>?>) {
    LazyColumn(
      Modifier.fillMaxSize(),
      contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 96.dp),
    ) {
      // Fixed keys let Compose keep the header and pins items' state when the feed items around
      // them change.
      item(key = "head") {
        CommunityScreenItem(comm, scope, cid, member, ctx, requested, busy, showRules, sort = sort, window = window)
      }

      // Only a private community seen by someone who is neither a member nor an admin is hidden;
      // an admin who is not a member still sees pins and posts.
      if (comm.type == "private" && !member.value && !com.dranevia.social.data.Session.isAdmin) {
        item { Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) { Text("This Pool is private. Join to see its contents.") } }
      } else {
        if (pinned.value.isNotEmpty()) item(key = "pins") { PinnedPostsItem(pinned) }

        // Reading the state once means the null, empty and filter branches all work on the same
        // list.
        val list = posts.value
        if (list == null) item { Column { repeat(3) { SkeletonPost() } } }
        else if (list.isEmpty()) item { EmptyState("No posts yet", if (member.value) "Start the first conversation." else "Join to post here.") }
        else {
          // Pinned posts are shown above, so they are left out of the feed.
          val visible = list.filterNot { comm.pinned.contains(it.id) }
          // LazyColumn keys must be unique, so each post id may appear only once in visible.
          items(visible, key = { it.id }) { post -> PostCard(post, showCommunity = false) }
        }
      }
    }
  }

/*
 * Adds trailing actions to a community's back bar inside a row. A share button always appears, and
 * a mod-tools button that opens the community's mod screen appears only while the passed flag
 * holds true.
 */
@Composable
internal fun RowScope.CommunityBackBarContent(ctx: Context, cid: String, modDelegate: MutableState<Boolean>) {
    // The shared link is the share base URL followed by "/c/" and the id, so an id of "abc" gives
    // shareUrl + "/c/abc".
    IconButton(onClick = { shareText(ctx, Server.shareUrl + "/c/" + cid) }) { Icon(Icons.Outlined.Share, "Reply", Modifier.size(18.dp)) }
    if (modDelegate.value) {
        IconButton(onClick = { Nav.push(Screen.CommunityMod(cid)) }) { Icon(Icons.Outlined.Lock, "Mod tools", Modifier.size(18.dp)) }
    }
}

/*
 * Draws the top of a community screen as one lazy-list item: a banner with an overlapping icon,
 * the name with badges, the member count, the description, a membership button, a collapsible
 * rules panel and chips for sort and time window. The caller owns every piece of state through
 * MutableState parameters. This composable reads them to choose what to draw and writes them from
 * clicks. Membership actions run as coroutines in the given scope, and each gets the id and the
 * states it needs. Changing `sort` or `window` only updates those states, so the caller must
 * observe them to reload content.
 */
/**
 * `context` goes to `joinCommunity`, `requestJoin` and `joinPublic` but not to `cancelRequest`;
 * `cid` goes to all four launched actions.
 */
@Composable
internal fun LazyItemScope.CommunityScreenItem(
    community: Community,
    scope: CoroutineScope,
    cid: String,
    member: MutableState<Boolean>,
    context: Context,
    requested: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    showRules: MutableState<Boolean>,
    sort: MutableState<Sort>,
    window: MutableState<TopWindow>,
) {
    Column(Modifier) {
        // The box is 150dp tall but the banner is only 112dp. The 72dp icon aligned to the bottom
        // therefore spans 78dp to 150dp and overlaps the banner's lower 34dp.
        Box(Modifier.fillMaxWidth().height(150.dp)) {
            // With no banner, a WaveBand of the same height fills the space, so the icon and text
            // below sit in the same place either way.
            if (community.banner != null) {
                RemoteImage(
                    MediaUrls.url(community.banner, "pub"),
                    Modifier.fillMaxWidth().height(112.dp)
                )
            } else {
                WaveBand(Modifier.fillMaxWidth().height(112.dp))
            }
            // Pool icon overlapping the lower edge of the banner.
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp)
                    .border(4.dp, MaterialTheme.colorScheme.background, RoundedCornerShape(22))
            ) {
                PoolIcon(community, 72.dp)
            }
        }
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "p/${community.name}",
                    Modifier.weight(1f, fill = false),
                    style = MaterialTheme.typography.headlineSmall
                )
                // Any type other than "public" is shown as its raw string, for example "private"
                // or "restricted".
                if (community.type != "public") {
                    Spacer(Modifier.width(8.dp))
                    TypeBadge(community.type)
                }
                if (community.nsfw) {
                    Spacer(Modifier.width(6.dp))
                    TypeBadge("18+")
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                CountText(community.members, style = MaterialTheme.typography.bodyMedium)
                Text(
                    " members",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // `isBlank` also skips descriptions that are empty or only whitespace, so no stray 8dp
            // gap appears.
            if (!community.description.isBlank()) {
                Spacer(Modifier.height(8.dp))
                RichText(community.description, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The branch order matters: membership is checked first, so a member of a private
                // pool sees Joined even if `requested` is still true.
                if (member.value) {
                    // Already a member; the owner sees "Your Pool" and the click does nothing.
                    PillButton(
                        label = if (community.ownerId == Session.uid) "Your Pool" else "Joined",
                        onClick = {
                            if (community.ownerId != Session.uid) {
                                // `busy` is set before the coroutine is launched, so the button is
                                // disabled from the next recomposition and a quick second tap
                                // cannot launch a second call. `busy` is passed to the coroutine
                                // along with `member`.
                                busy.value = true
                                scope.launch { leaveCommunity(cid, context, community, member, busy) }
                            }
                        },
                        enabled = !busy.value,
                        filled = true,
                        height = 44.dp
                    )
                } else if (community.type == "private" && requested.value) {
                    // The Requested button has no `enabled` argument and does not use `busy`.
                    PillButton(
                        label = "Requested",
                        onClick = { scope.launch { cancelJoinRequest(cid, requested) } },
                        filled = true,
                        height = 44.dp
                    )
                } else if (community.type == "private") {
                    // Only "private" needs a request; "public", "restricted" and any other type
                    // fall through to the plain Join button.
                    PillButton(
                        label = "Request to join",
                        onClick = {
                            scope.launch { requestJoin(cid, context, requested) }
                        },
                        leadingIcon = Icons.Rounded.Lock,
                        height = 44.dp
                    )
                } else {
                    PillButton(
                        label = "Join",
                        onClick = {
                            busy.value = true
                            scope.launch { joinCommunity(cid, member, context, busy) }
                        },
                        enabled = !busy.value,
                        height = 44.dp
                    )
                }
                // Without rules the Rules button is not drawn.
                if (community.rules.isNotEmpty()) {
                    // The arrow shows the panel's current state: ExpandLess when it is open,
                    // ExpandMore when it is closed.
                    val rulesIcon = if (showRules.value) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore
                    PillButton(
                        label = "Rules",
                        onClick = { showRules.value = !showRules.value },
                        leadingIcon = rulesIcon,
                        height = 44.dp,
                        outline = true,
                    )
                }
            }
            if (showRules.value) {
                Spacer(Modifier.height(10.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20))
                        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The list is numbered from 1, so index 0 with rule "Be kind" shows "1. Be
                    // kind".
                    community.rules.forEachIndexed { i, r ->
                        Text("${i + 1}. $r",
                            style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            // Restricted-type helper.
            if (community.type == "restricted" && member.value) {
                // The note is shown only to members, since non-members see a join button instead.
                Spacer(Modifier.height(8.dp))
                Text(
                    "Only approved members can post here.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The row scrolls sideways so it works when the chips are wider than the screen. A chip is
        // selected when its entry equals `sort.value`.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips appear in the order `Sort.entries` declares.
            Sort.entries.forEach { s ->
                Chip(s.label, sort.value == s, { sort.value = s })
            }
        }
        // `window` is not reset when another sort is chosen, so returning to Top shows the window
        // that was picked before.
        if (sort.value == Sort.Top) {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TopWindow.entries.forEach { w ->
                    Chip(w.label, window.value == w, { window.value = w })
                }
            }
        }
    }
}

/*
 * Renders a block headed by a "Pinned" label in the theme's primary color. Below it comes one post
 * card for each post in the passed list, in list order.
 */
@Composable
internal fun PinnedPostsItem(pinnedDelegate: MutableState<List<Post>>) {
    Column {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description, so the "Pinned" text beside it is what names
            // the section.
            Icon(Icons.Outlined.PushPin, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(6.dp))
            Text("Pinned", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        }
        // Reading the state's value here makes the block recompose whenever the list is replaced.
        // Each card is drawn with showCommunity off, and an empty list still draws the header with
        // no cards below it.
        pinnedDelegate.value.forEach { PostCard(it, showCommunity = false) }
    }
}
