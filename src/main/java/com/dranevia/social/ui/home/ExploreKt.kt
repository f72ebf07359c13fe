/*
 * Builds the Explore tab, the search screen and the per-tag feed screen in Compose, plus the
 * person, pool and user rows they share. ExploreScreen loads four lists from Feeds with
 * produceState and shows only the sections that came back non-empty (the Pools heading, with its
 * "Create a Pool" button, always). Its search box opens Screen.Search through Nav.push.
 * SearchScreen debounces typing before calling Feeds.search and keeps up to twelve recent queries
 * in shared preferences, which ExploreSearchScreen3 lists with Clear. TagScreen reads pages from FeedStore
 * under a key built from tag and sort, and signals interest through Interests while it stays open.
 * PersonCard and PoolRow update follow and join state optimistically and roll it back if the
 * network call throws.
 */
package com.dranevia.social.ui.home

import android.content.Context
import android.widget.Toast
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Community
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.HomeData
import com.dranevia.social.data.Interests
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.Post
import com.dranevia.social.data.Sort
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.CountText
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.PostCard
import com.dranevia.social.ui.common.RemoteImage
import com.dranevia.social.ui.engage.FlairText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each produceState loader starts once when the screen enters composition. Any Throwable is caught
 * and turned into an empty list, so a failed load hides its section instead of showing an error.
 * Featured starts as an empty list rather than null, so "Nothing featured yet" is also shown while
 * that load is still running.
 */
@OptIn(ExperimentalMaterial3Api::class) @Composable fun ExploreScreen() {
    // Each pair holds a tag and a Long, but only the tag is used here; the per-tag counts are
    // fetched separately by TagCounts.
    val trending by produceState<List<Pair<String, Long>>?>(null) {
        try { value = Feeds.trendingTags(20) } catch (_: Throwable) { value = emptyList() }
    }
    val featured by produceState<List<Post>>(emptyList()) {
        try { value = Feeds.featured() } catch (_: Throwable) { value = emptyList() }
    }
    val people by produceState<List<UserProfile>?>(null) {
        try { value = Feeds.suggestedUsers() } catch (_: Throwable) { value = emptyList() }
    }
    val pools by produceState<List<Community>?>(null) {
        try { value = Feeds.topCommunities() } catch (_: Throwable) { value = emptyList() }
    }

    Scaffold(topBar = { TopAppBar(title = { Text("Explore") }) },
        containerColor = MaterialTheme.colorScheme.background) { padding ->
        val tags = trending.orEmpty()
        val suggested = people.orEmpty()
        val topPools = pools.orEmpty()
        LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(bottom = 24.dp)) {
            item {
                // The typed text is kept with remember inside this lazy item, so it lasts only as
                // long as the item stays composed.
                var text by remember { mutableStateOf("") }
                // onSearch pushes the search screen even when the text is blank. SearchScreen then
                // shows recent queries and autofocuses its field, because that behaviour keys off
                // an empty query.
                SearchField(text, { text = it }, onSearch = { Nav.push(Screen.Search(text)) },
                    modifier = Modifier.padding(top = 8.dp))
            }
            // Chips into the video pages: Rising Tide, Deep Dives, Premieres, Currents, Anchor.
            item { ComposableSingletonsExploreKt14(this) }
            if (tags.isNotEmpty()) {
                item {
                    Text("Trending now", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 12.dp)) {
                        // Chips are emitted by index with no key, so they are matched by position
                        // when the trending list changes.
                        items(tags.size) { i ->
                            val t = tags[i].first
                            // Clip comes before background and clickable so the fill and the
                            // ripple follow the rounded shape; the inner padding sits inside the
                            // touch area.
                            Column(Modifier.padding(6.dp).clip(RoundedCornerShape(16.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                                .clickable(onClick = OpenTagAction(t)).padding(12.dp)) {
                                Text("#$t", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
                                // Every chip starts its own Feeds.tagInfo request, so showing
                                // twenty tags means twenty requests.
                                TagCounts(t)
                            }
                        }
                    }
                }
            }
            if (suggested.isNotEmpty()) {
                item {
                    Text("People to follow", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp))
                }
                item {
                    LazyRow(contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Keys get a prefix ("u_", "c_", "fp_") so each section keeps its own key
                        // space. A user uid, a community id and a post id could otherwise collide,
                        // and a lazy list needs its keys to be unique.
                        items(suggested, key = { "u_" + it.uid }) { p -> PersonCard(p) }
                    }
                }
            }
            // The Pools heading stays even with no Pools yet, for its "Create a Pool" button.
            item {
                Row(Modifier.padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("Pools", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                    TextButton({ Nav.push(Screen.CreateCommunity) }) { ComposableSingletonsExploreKt2(this) }
                }
            }
            // Pools are emitted as separate items of the outer column rather than inside a
            // horizontal row.
            items(topPools, key = { "c_" + it.id }) { c -> PoolRow(c) }
            item {
                Text("More to explore", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp))
            }
            if (featured.isEmpty()) {
                item { Text("Nothing featured yet", modifier = Modifier.padding(horizontal = 16.dp)) }
            } else {
                items(featured, key = { "fp_" + it.id }) { p ->
                    PostCard(p)
                }
            }
        }
    }
}

/**
 * Shows a fixed-width card for one suggested user: opening the card shows the profile, and the
 * pill button sends a follow.
 */
@Composable private fun PersonCard(p: UserProfile) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The state starts at 0 for every new uid. It is never filled from the server, so the card
    // always opens as "Follow".
    val followedState = remember(p.uid) { mutableStateOf(0) } // 0 not followed, 1 following, 2 requested
    var followed by followedState
    Column(Modifier.width(150.dp).clip(RoundedCornerShape(20.dp))
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .clickable { Nav.push(Screen.Profile(p.uid)) }.padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Avatar(p.avatar, p.displayName, 64.dp)
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(p.displayName, Modifier.weight(1f, fill = false), maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall)
            // The flag is read as a property; the badge row is drawn only when it is true.
            if (p.badges.any) {
                Spacer(Modifier.width(3.dp))
                BadgeRow(p.badges, 13.dp, false)
            }
        }
        Text("@${p.username}", color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
            style = MaterialTheme.typography.labelSmall)
        // Beta.hideCounts hides the follower count everywhere this card is used.
        if (!Beta.hideCounts) {
            CountText(p.counts.followers, style = MaterialTheme.typography.labelSmall, suffix = " followers")
        }
        Spacer(Modifier.height(8.dp))
        val label = when (followed) {
            1 -> "Following"
            2 -> "Requested"
            else -> "Follow"
        }
        // The click only acts from state 0, so a second tap cannot send a duplicate request and
        // there is no unfollow from here.
        PillButton(label, onClick = {
            if (followed == 0) {
                // The optimistic update happens before the network call. A private profile goes to
                // 2 ("Requested"), any other profile to 1 ("Following"), so the button turns
                // selected at once.
                followed = if (p.private) 2 else 1
                scope.launch {
                    // On failure followOnClick rolls back to 0, which restores the "Follow" label
                    // and lets the user try again, and shows the server's reason.
                    followOnClick(p, followedState, context)
                    if (followed != 0) Toast.makeText(context, if (p.private) "Request sent" else "Following", Toast.LENGTH_SHORT).show()
                }
            }
        }, selected = followed != 0, height = 36.dp)
    }
}

/**
 * Shows one community row: opening the row goes to the community, and a Join/Joined pill toggles
 * membership.
 */
@Composable fun PoolRow(c: Community) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Until known is set, membership is unknown, and no button is drawn until the lookup below
    // finishes.
    val joined = remember(c.id) { mutableStateOf(false) }
    var known by remember(c.id) { mutableStateOf(false) }
    // HomeData.joined() is read once per community id, and its contains check on c.id decides the
    // starting state.
    LaunchedEffect(c.id) { joined.value = HomeData.joined().contains(c.id); known = true }
    Row(Modifier.fillMaxWidth().clickable { Nav.push(Screen.Community(c.id)) }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        if (c.icon != null) {
            // The icon id is passed to MediaUrls.url with "pub" as the second argument; without an
            // icon, a group glyph on primaryContainer is drawn at the same 44dp size.
            RemoteImage(MediaUrls.url(c.icon, "pub"), Modifier.size(44.dp).clip(RoundedCornerShape(14.dp)))
        } else {
            Box(Modifier.size(44.dp).clip(RoundedCornerShape(14.dp)).background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Group, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text("p/${c.name}", style = MaterialTheme.typography.titleSmall)
            Row { CountText(c.members, suffix = " members") }
            if (c.description.isNotBlank()) {
                Text(c.description, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Private pools never show the button, even when membership is known.
        if (known && c.type != "private") {
            // The toggle is optimistic. For example, with joined = false, next is true: the label
            // becomes "Joined" at once, then togglePoolJoin joins and refreshes the joined cache
            // (rolling back on failure).
            PillButton(if (joined.value) "Joined" else "Join", onClick = {
                val next = !joined.value
                joined.value = next
                scope.launch { togglePoolJoin(c, next, joined, context) }
            }, selected = joined.value, height = 36.dp)
        }
    }
}

/**
 * A single-line rounded field with a search icon, a clear button and an IME Search action. The
 * caller owns the text through query and onQueryChange.
 */
@Composable fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (() -> Unit)? = null,
    autofocus: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The FocusRequester is remembered so the same instance stays attached across recompositions.
    val fr = remember { FocusRequester() }
    LaunchedEffect(autofocus) {
        // runCatching drops any exception from requestFocus, so a failed request leaves the field
        // unfocused instead of crashing.
        if (autofocus) runCatching { fr.requestFocus() }
    }
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).focusRequester(fr),
        placeholder = { Text("Search people, pools & tags") },
        leadingIcon = { Icon(Icons.Default.Search, null) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing goes through onQueryChange(""), so the caller's state stays the single
                // source of the text.
                IconButton(onClick = { onQueryChange("") }) { Icon(Icons.Default.Close, null) }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch?.invoke() }),
        singleLine = true,
        shape = CircleShape,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Shows "N posts · M today" for a tag, and nothing while loading or when Feeds.tagInfo returns
 * null.
 */
@Composable fun TagCounts(tag: String) {
    // Keying on tag restarts the load and resets the value to null whenever the tag changes.
    val c by produceState<Pair<Long, Long>?>(null, tag) {
        val info = Feeds.tagInfo(tag)
        value = if (info != null) Pair(info.total, info.today) else null
    }
    val counts = c
    if (counts != null) {
        Row {
            CountText(counts.first, suffix = " posts")
            Text("  ·  ", color = MaterialTheme.colorScheme.onSurfaceVariant)
            CountText(counts.second, suffix = " today")
        }
    }
}

/**
 * Recent queries are stored as one newline-joined string under "recent" in the "search"
 * preferences. Blank entries are dropped after the split.
 */
private fun recent(context: Context): List<String> =
    context.getSharedPreferences("search", Context.MODE_PRIVATE).getString("recent", "")!!
        .split('\n').filter { it.isNotBlank() }

fun addRecent(context: Context, q: String) {
    // A query moves to the front and any earlier copy is removed. For example, [a, b, c] plus b
    // gives [b, a, c]. Only the first twelve are written back, and apply() writes asynchronously.
    val v = listOf(q) + recent(context).filterNot { it == q }
    context.getSharedPreferences("search", Context.MODE_PRIVATE)
        .edit().putString("recent", v.take(12).joinToString("\n")).apply()
}

/**
 * q and tab survive configuration changes through rememberSaveable, while results and
 * recents are rebuilt from scratch.
 */
@Composable fun SearchScreen(query: String) {
    val context = LocalContext.current
    val qState = rememberSaveable { mutableStateOf(query) }
    val q by qState
    val tabState = rememberSaveable { mutableStateOf(0) } // 0 people, 1 tags, 2 pools, 3 posts
    val resultsState = remember { mutableStateOf<Feeds.SearchResults?>(null) }
    var results by resultsState
    val recentsState = remember { mutableStateOf(recent(context)) }

    // The effect restarts on every change of q, which cancels a pending delay. Feeds.search
    // therefore runs only after 300 ms with no typing. A failed search leaves results null.
    LaunchedEffect(q) {
        if (q.isBlank()) { results = null; return@LaunchedEffect }
        delay(300) // debounce keystrokes
        results = runCatching { Feeds.search(q) }.getOrNull()
    }

    // Remember a query once its results have stayed on screen for a moment.
    LaunchedEffect(results) {
        if (results != null && q.trim().length >= 2) {
            delay(1500)
            addRecent(context, q.trim())
        }
    }

    // BackBar gets an empty trailing content lambda, so the top bar shows only its title. The
    // field, the recent searches with Clear and the tabbed results are ExploreSearchScreen3's.
    Scaffold(topBar = { BackBar("Search") {} }, containerColor = MaterialTheme.colorScheme.background) { padding ->
        ExploreSearchScreen3(qState, context, query, tabState, resultsState, recentsState)(padding)
    }
}

/**
 * Shows one tag's counts, a sort bar and a paged post feed, and signals interest while open.
 */
@Composable fun TagScreen(tag: String) {
    // Normalises the tag: lowercase, then every leading '#' removed. For example, "##Kotlin"
    // becomes "kotlin".
    val t = tag.lowercase().trimStart('#')
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val sortState = rememberSaveable { mutableStateOf(Sort.Hot) }
    val sort by sortState
    val mutedState = Interests.muted.collectAsState()
    val muted by mutedState
    // While the tag stays open, keep signalling interest in it every 10 seconds.
    LaunchedEffect(t) {
        while (true) {
            delay(10000)
            Interests.signal(listOf(t), 0.5)
        }
    }
    // The key includes the sort, so each sort has its own cached state. The loader ignores its
    // second argument and returns an empty list for loadMore, so only the first page ever has
    // posts.
    val state = FeedStore.get("tag:$t:$sort") { loadMore, _ ->
        if (loadMore) emptyList() else Feeds.tagPosts(t, sort)
    }
    Scaffold(topBar = {
        BackBar("#$t") {
            // The button is disabled once the tag shows up in the collected muted set.
            val isMuted = t in muted
            TextButton(onClick = {
                scope.launch {
                    // A weight of -1.0 is sent from the screen's coroutine scope; the toast is
                    // shown only after signal returns without throwing.
                    Interests.signal(listOf(t), -1.0)
                    Toast.makeText(ctx, "Showing less #$t", Toast.LENGTH_SHORT).show()
                }
            }, enabled = !isMuted) { Text(if (isMuted) "Muted" else "Show less") }
            // Mute when the tag isn't muted yet, unmute when it is.
            TextButton(onClick = { scope.launch { ExploreTagMuteCoroutine(ctx, !isMuted, t)(this) } }) {
                ExploreTagMuteLabel(t, mutedState)(this)
            }
        }
    }, containerColor = MaterialTheme.colorScheme.background) { padding ->
        TagScreenFeed(state, t, sortState, padding)
    }
}

/**
 * Shows a clickable user row with avatar, name with flair and badges, and handle, plus an optional
 * trailing slot for caller content.
 */
@Composable fun UserRow(u: UserProfile, trailing: (@Composable () -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().clickable { Nav.push(Screen.Profile(u.uid)) }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Avatar(u.avatar, u.displayName, 46.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                FlairText(u.displayName, u.badges, Modifier.weight(1f, fill = false), MaterialTheme.typography.titleSmall)
                if (u.badges.any) {
                    Spacer(Modifier.width(4.dp))
                    BadgeRow(u.badges, 14.dp, false)
                }
            }
            // The tagline is appended only when it is non-null, for example "@ana · hello". The
            // whole line ellipsizes to a single line.
            Text("@${u.username}" + (u.tagline?.let { " · $it" } ?: ""), style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        trailing?.invoke()
    }
}
