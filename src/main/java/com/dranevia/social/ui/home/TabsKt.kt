/*
 * Builds the app's main tabbed screen: TabsScreen measures the selected tab's content and a bottom
 * bar in one custom Layout, then either stacks them or lays the bar over the content. BottomBar
 * draws the tabs in the user's saved order, with a Create button and an unread-chats badge.
 * HomeTab shows the home feed. It combines a feed picker, a story row and a compose button, and
 * loads posts through FeedStore under a key per feed. TabsScreen measures the bar's height and
 * provides it as LocalTabBarInset. HomeTab reads that inset to pad its list and lift its button
 * above a glass bar. HomeFeed.current is shared state: HomeTab reads it when first composed and
 * writes it back on every recomposition.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.MainTab
import com.dranevia.social.data.Notif
import com.dranevia.social.data.Notifs
import com.dranevia.social.data.Session
import com.dranevia.social.data.Sort
import com.dranevia.social.data.Stories
import com.dranevia.social.data.TopWindow
import com.dranevia.social.data.Uploads
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Destination
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.RippleArt
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalSettings
import com.dranevia.social.ui.custom.LocalTabBarInset
import com.dranevia.social.ui.custom.TabBarStyle
import com.dranevia.social.ui.custom.u2TabBarModifier
import com.dranevia.social.ui.engage.EngageSync
import com.dranevia.social.ui.profile.ProfileTab
import com.dranevia.social.ui.shorts.ShortsTab
import com.dranevia.social.ui.appearance.NavIndicator
import com.dranevia.social.ui.appearance.U3NavHooks
import com.dranevia.social.ui.appearance.u3NavIcon
import com.dranevia.social.ui.chats.ChatsTab
import com.dranevia.social.ui.u4.GlassFrame
import com.dranevia.social.ui.u4.GlassRole
import com.dranevia.social.ui.u4.glassContent
import com.dranevia.social.ui.u4.glassRim
import com.dranevia.social.ui.u4.glassTop
import com.dranevia.social.ui.u4.rememberGlassFrame
import com.dranevia.social.ui.u4.seaGlass
import com.dranevia.social.ui.u4.topDp
import kotlinx.coroutines.flow.flowOf
import com.dranevia.social.ui.u3social.map.TideMapHeaderButton

/** Bottom navigation bar in the user's tab order, with the Create button in place of its tab. */
@Composable
private fun BottomBar(tab: MainTab, transparent: Boolean, frame: GlassFrame? = null) {
    val settings = LocalSettings.current
    // An empty saved order falls back to every MainTab entry in declaration order.
    val order = settings.appearance.tabOrder.ifEmpty { MainTab.entries }
    // Tabs missing from a saved order are appended at the end.
    val tabs = order + MainTab.entries.filter { it !in order }
    val uid = Session.uid
    // The flow is keyed on uid, so it is rebuilt only when the signed-in user changes. A
    // signed-out session gets a one-item empty flow, so the badge stays off.
    val chats by remember(uid) {
        if (uid != null) Chats.myChats() else flowOf(emptyList<Chat>())
    }.collectAsState(emptyList())
    // A chat counts as unread only when all of these hold: its last message exists and came from
    // someone else, its status is "active", it changed after the user's read mark, and it isn't
    // muted. A single such chat is enough to badge the Chats tab.
    val unreadChats = chats.any { chat ->
        val last = chat.last
        last != null && last.senderId != uid && chat.status == "active" &&
            chat.updatedAt > Chats.readAt(chat, uid ?: "") &&
            chat.id !in settings.privacy.mutedChats
    }
    // The transparent bar gets a translucent black tint, which is used when it sits over the
    // immersive Shorts content.
    val barTint = if (transparent) Color.Black.copy(alpha = 0.55f) else MaterialTheme.colorScheme.surfaceContainerHigh
    Row(
        u2TabBarModifier(transparent, settings.appearance.navLabels, barTint, frame),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (t in tabs) {
            // Create draws a button instead of a NavItem, so tapping it pushes a screen rather
            // than switching tabs.
            if (t == MainTab.Create) {
                CreateButton(Modifier.weight(1f))
            } else {
                // Each pair is filled-for-selected first, then outlined; any tab other than Home,
                // Shorts and Chats uses the person icons.
                val (selectedIcon, icon) = when (t) {
                    MainTab.Home -> Icons.Filled.Home to Icons.Outlined.Home
                    MainTab.Shorts -> Icons.Filled.PlayCircle to Icons.Outlined.PlayCircle
                    MainTab.Chats -> Icons.Filled.ChatBubble to Icons.Outlined.ChatBubbleOutline
                    else -> Icons.Filled.Person to Icons.Outlined.Person
                }
                // Every item takes an equal weighted share of the row, the same as the Create
                // slot.
                NavItem(
                    t.label,
                    u3NavIcon(t == tab, selectedIcon, icon, settings.u3.navIcons),
                    selected = t == tab,
                    transparent = transparent,
                    showLabel = settings.appearance.navLabels,
                    badge = t == MainTab.Chats && unreadChats,
                    modifier = Modifier.weight(1f),
                    onClick = { Nav.tab(t) },
                )
            }
        }
    }
}

@Composable
private fun CreateButton(modifier: Modifier) {
    // The button fills its weighted slot and centres a 56 by 40 dp rounded gradient between the
    // brand's vivid and light colours.
    val brand = LocalBrand.current
    Box(modifier, contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(56.dp, 40.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Brush.linearGradient(listOf(brand.vivid, brand.light)))
                .clickable { Nav.push(Screen.Create()) },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Add, "Create", tint = Color.White)
        }
    }
}

/** Home feed with a feed picker (For You, Following, Pools) and a compose button. */
@Composable
fun HomeTab() {
    // The initial value comes from HomeFeed.current, so a fresh HomeTab with no saved state opens
    // on the last feed picked.
    var feed by rememberSaveable { mutableStateOf(HomeFeed.current) }
    var sort by rememberSaveable { mutableStateOf(Sort.Hot) }
    var window by rememberSaveable { mutableStateOf(TopWindow.Day) }
    // This runs on every recomposition, so HomeFeed.current always mirrors the selected chip.
    HomeFeed.current = feed

    // A null frame means glass is off. The glass modifiers and topDp below all take the frame, so
    // both modes share one code path.
    val frame = rememberGlassFrame()
    val topInset = Modifier.windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top))
    Box(Modifier.fillMaxSize()) {
        // Without glass the whole column clears the status bar; with glass only the header does.
        Column(Modifier.fillMaxSize().then(if (frame == null) topInset else Modifier)) {
            Column(Modifier.glassTop(frame).then(if (frame != null) topInset else Modifier)) {
                HomeTopBar()
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (f in HomeFeed.entries) {
                        Chip(f.label, f == feed, { feed = f })
                    }
                }
            }

            // Each feed has its own FeedStore key, so switching chips swaps to a separately loaded
            // list instead of reloading one. For example, Pools sorted by Top over a Day window
            // uses "home:pools:Top:Day", built from the enum names.
            // Owner's Picks for the feed surface; a change of them keys a freshly loaded For You.
            val picks by EngageSync.feedPicks.collectAsState()
            val state = when (feed) {
                // For You ignores the posts shown, so a load-more call asks for recommendations as
                // a first load does. The live picked posts come first; a first load (also one for a
                // new set of picks) starts the recommendations again.
                HomeFeed.ForYou -> FeedStore.get("home:foryou:$picks") { more, _ ->
                    if (!more) Feeds.resetSession("home")
                    picks.mapNotNull { Feeds.post(it) }.filter { Feeds.visible(it) } + Feeds.recommend("home", false)
                }
                // The first page passes null. Later pages pass the createdAt of the last post
                // shown, which serves as the cursor.
                HomeFeed.Following -> FeedStore.get("home:following") { more, last ->
                    Feeds.followingFeed(if (more) last.lastOrNull()?.createdAt else null)
                }
                // Pools loads a single page per sort/window.
                HomeFeed.Pools -> FeedStore.get("home:pools:$sort:$window") { more, _ ->
                    if (more) emptyList() else Feeds.poolsFeed(sort, window)
                }
            }
            // The refresh callback resets the recommendation session only on For You. The top
            // padding clears the glass header via topDp, and the bottom keeps 96 dp for the button
            // plus the bar inset.
            PostFeed(
                state,
                Modifier.glassContent(frame),
                { if (feed == HomeFeed.ForYou) Feeds.resetSession("home") },
                contentPadding = PaddingValues(12.dp, frame.topDp() + 4.dp, 12.dp, 96.dp + LocalTabBarInset.current),
                header = {
                    item("stories") { StoryRow() }
                    if (feed == HomeFeed.Pools) {
                        // The sort row and the window row both change the Pools FeedStore key, so
                        // every tap opens a differently keyed list.
                        item("sort") {
                            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Sort.entries.forEach { s -> Chip(s.label, sort == s, { sort = s }) }
                                }
                                // The time-window chips appear only under the Top sort; other
                                // sorts keep the last window in state but still include it in the
                                // key.
                                if (sort == Sort.Top) {
                                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                        TopWindow.entries.forEach { w -> Chip(w.label, window == w, { window = w }) }
                                    }
                                }
                            }
                        }
                    }
                },
                empty = {
                    // Each empty feed has a pill into Explore under its text.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        when (feed) {
                            HomeFeed.ForYou -> {
                                EmptyState(
                                    "Your feed is warming up",
                                    "Like, watch and follow a few things and For You will learn what you enjoy.",
                                    icon = { Icon(Icons.Outlined.AutoAwesome, null) },
                                )
                                ExploreButton()
                            }
                            HomeFeed.Following -> {
                                EmptyState(
                                    "Nothing from people you follow yet",
                                    "Find people to follow in Explore.",
                                    icon = { Icon(Icons.Outlined.People, null) },
                                )
                                FindPeopleButton()
                            }
                            HomeFeed.Pools -> {
                                EmptyState(
                                    "No Pool posts yet",
                                    "Join a few Pools (communities) and their posts show up here.",
                                    icon = { Icon(Icons.Outlined.Groups, null) },
                                )
                                BrowsePoolsButton()
                            }
                        }
                    }
                },
                showTimeTracker = true,
            )
        }

        val style = seaGlass()
        // In Pools the composer opens in "community" mode; every other feed opens a default
        // composer.
        FloatingActionButton(
            onClick = {
                Nav.push(if (feed == HomeFeed.Pools) Screen.Composer("community") else Screen.Composer())
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(20.dp)
                .padding(bottom = LocalTabBarInset.current)
                .glassRim(RoundedCornerShape(20.dp), style),
            shape = RoundedCornerShape(20.dp),
            containerColor = if (style.on) style.fill(GlassRole.Button) else MaterialTheme.colorScheme.primaryContainer,
            elevation = if (style.on) {
                FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
            } else {
                FloatingActionButtonDefaults.elevation()
            },
        ) {
            Icon(Icons.Filled.Edit, "New post")
        }
    }
}

@Composable
private fun HomeTopBar() {
    val uid = Session.uid
    // This follows the same pattern as the chat badge: keyed on uid, and empty while signed out.
    val notifs by remember(uid) {
        if (uid != null) Notifs.items() else flowOf(emptyList<Notif>())
    }.collectAsState(emptyList())
    // collectAsState is called without an initial value, so Uploads.jobs must be a StateFlow. Its
    // current list is shown at once.
    val jobs by Uploads.jobs.collectAsState()
    val unread = notifs.any { !it.read }
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RippleArt(Modifier.size(30.dp, 22.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            "Ripple",
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.weight(1f))
        // Upload status, only while there are jobs.
        if (jobs.isNotEmpty()) {
            IconButton(onClick = { Nav.push(Screen.Uploads) }) {
                // The content description carries the job count, for example "Uploads (3)".
                Icon(Icons.Outlined.CloudUpload, "Uploads (${jobs.size})", tint = MaterialTheme.colorScheme.primary)
            }
        }
        // The Games shortcut appears only while the "ripple.games" beta flag is on.
        if (Beta.on("ripple.games")) {
            IconButton(onClick = { Nav.push(Screen.Games()) }) {
                Icon(Icons.Outlined.SportsEsports, "Games")
            }
        }
        TideMapHeaderButton()
        IconButton(onClick = { Nav.push(Screen.Explore) }) {
            Icon(Icons.Outlined.Search, "Search")
        }
        IconButton(onClick = { Nav.push(Screen.Notifications) }) {
            Box {
                Icon(Icons.Outlined.Notifications, "Notifications")
                // Any single unread notification shows the red dot; the count is not shown.
                if (unread) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(9.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.error),
                    )
                }
            }
        }
    }
}

@Composable
private fun NavItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    transparent: Boolean,
    showLabel: Boolean,
    badge: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    // On the transparent bar, white overrides the theme colours, and unselected items are dimmed
    // to 65 percent alpha.
    val tint = when {
        transparent && selected -> Color.White
        transparent -> Color.White.copy(alpha = 0.65f)
        selected -> colors.primary
        else -> colors.onSurfaceVariant
    }
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).clickable(onClick = onClick).padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            val indicator = LocalSettings.current.u3.navIndicator
            // The Pill indicator is drawn here as a secondaryContainer background, and only on the
            // opaque bar. Every other indicator style is handed to U3NavHooks.mark, which receives
            // selected only when the style isn't Pill.
            val pill = indicator == NavIndicator.Pill
            Box(
                Modifier
                    .clip(CircleShape)
                    .background(if (pill && selected && !transparent) colors.secondaryContainer else Color.Transparent)
                    .then(
                        with(U3NavHooks) {
                            Modifier.mark(
                                selected && !pill,
                                indicator,
                                if (transparent) Color.White else colors.primary,
                            )
                        },
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            ) {
                // The icon swaps to onSecondaryContainer only when the pill background is actually
                // drawn, so it stays readable on that fill.
                Icon(icon, label, tint = if (pill && selected && !transparent) colors.onSecondaryContainer else tint)
            }
            if (badge) {
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = (-10).dp, y = 2.dp)
                        .size(9.dp)
                        .clip(CircleShape)
                        .background(colors.error),
                )
            }
        }
        if (showLabel) {
            // The label shares the icon's tint, except for the pill case, and turns semibold when
            // selected.
            Text(
                label,
                color = tint,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/** Horizontal row of story rings: the user's own first, then everyone else's. */
@Composable
fun StoryRow() {
    val me = Session.me
    // Changing refresh restarts produceState, so each increment triggers one more fetch.
    var refresh by remember { mutableStateOf(0) }
    val rings by produceState(emptyList<Stories.Ring>(), refresh) {
        // A failed fetch leaves the row empty instead of throwing into composition.
        value = runCatching { Stories.rings() }.getOrDefault(emptyList())
    }
    // Pull once more after entering the composition.
    LaunchedEffect(Unit) { refresh++ }
    // The user's own ring is pulled out to go first. The list of all author ids, including the
    // user's own, goes to every ring.
    val mine = rings.firstOrNull { it.authorId == Session.uid }
    val others = rings.filter { it.authorId != Session.uid }
    val ids = rings.map { it.authorId }
    LazyRow(
        Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The own-story slot is always present, even with no ring of the user's own, so the user
        // can start one.
        item { MyStoryRing(me, mine, ids) }
        // LazyRow needs unique keys, so each author can have at most one ring in this list.
        items(others, key = { it.authorId }) { ring ->
            StoryRing(ring, ids)
        }
    }
}

/** Main screen: the selected tab's content with the bottom bar below or, for Shorts and glass, over it. */
@Composable
fun TabsScreen(tab: MainTab) {
    val settings = LocalSettings.current
    // State is saved per tab.name, so rememberSaveable values such as HomeTab's feed choice
    // survive switching to another tab and back.
    val holder = rememberSaveableStateHolder()
    val immersive = tab == MainTab.Shorts
    val glassFrame = rememberGlassFrame(settings.custom.tabBar == TabBarStyle.Glass)
    // Shorts never uses glass, even when the setting asks for it. There the bar is drawn
    // transparent over black content instead.
    val frame = if (immersive) null else glassFrame
    val glass = frame != null
    // The bar overlays the content either on Shorts or when glass is on. Otherwise it sits below
    // the content.
    val overlay = immersive || glass
    val density = LocalDensity.current
    // This starts at 0, so until the bar reports its size, glass content gets no bottom inset.
    var barHeight by remember { mutableStateOf(0.dp) }
    Layout(
        content = {
            CompositionLocalProvider(LocalTabBarInset provides if (glass && !immersive) barHeight else 0.dp) {
                Box(Modifier.fillMaxSize()) {
                    holder.SaveableStateProvider(tab.name) {
                        when (tab) {
                            MainTab.Home -> HomeTab()
                            MainTab.Shorts -> ShortsTab()
                            MainTab.Chats -> ChatsTab()
                            else -> ProfileTab()
                        }
                    }
                }
            }
            Box(Modifier.fillMaxWidth().onSizeChanged { barHeight = with(density) { it.height.toDp() } }) {
                // The transparent flag is immersive, not glass; glass styling comes in through the
                // frame instead.
                BottomBar(tab, immersive, frame)
            }
        },
        modifier = Modifier.fillMaxSize().background(if (immersive) Color.Black else MaterialTheme.colorScheme.background),
    ) { measurables, constraints ->
        val bar = measurables[1].measure(constraints.copy(minHeight = 0))
        // When the bar overlays, the content takes the full height.
        val contentHeight = if (overlay) {
            // For example, with maxHeight 2000 px and a 160 px bar, overlay content gets 2000 px.
            // Stacked content gets 1840 px, and the clamp keeps a bar taller than the screen from
            // producing a negative height.
            constraints.maxHeight
        } else {
            (constraints.maxHeight - bar.height).coerceAtLeast(0)
        }
        // The content is given exactly the computed size, so a tab always fills its area whatever
        // it measures itself as.
        val content = measurables[0].measure(Constraints.fixed(constraints.maxWidth, contentHeight))
        layout(constraints.maxWidth, constraints.maxHeight) {
            content.place(0, 0)
            // The bar always sits at the bottom. It is placed after the content, so it draws on
            // top when the two overlap.
            bar.place(0, constraints.maxHeight - bar.height)
        }
    }
}

/**
 * The first slot of the story row: the user's avatar, ringed when they have a story, with a plus
 * badge. A tap on the avatar opens the viewer over allIds at the user's own ring, or starts a
 * Story when there is none; the badge always starts a Story.
 */
@Composable
private fun MyStoryRing(me: UserProfile?, mine: Stories.Ring?, allIds: List<String>) {
    Column(Modifier.width(72.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            Avatar(me?.avatar, me?.displayName ?: "", size = 66.dp, ring = mine != null, seen = mine?.allSeen == true) {
                if (mine != null) Nav.push(Screen.StoryViewer(allIds, mine.authorId))
                else Nav.push(Screen.Create(destinations = setOf(Destination.Story)))
            }
            Box(
                Modifier.align(Alignment.BottomEnd).size(22.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable { Nav.push(Screen.Create(destinations = setOf(Destination.Story))) },
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Add, "Add to your story", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
        Spacer(Modifier.height(4.dp))
        Text("Your story", maxLines = 1, style = MaterialTheme.typography.labelSmall)
    }
}

/** One author's ring; the caption dims once every story in it has been seen. */
@Composable
private fun StoryRing(ring: Stories.Ring, allIds: List<String>) {
    Column(Modifier.width(72.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Avatar(ring.author.avatar, ring.author.name, size = 66.dp, ring = true, seen = ring.allSeen) {
            Nav.push(Screen.StoryViewer(allIds, ring.authorId))
        }
        Spacer(Modifier.height(4.dp))
        // A blank display name falls back to the username.
        Text(
            ring.author.name.ifBlank { ring.author.username }, style = MaterialTheme.typography.labelSmall,
            color = if (ring.allSeen) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
            maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}
